/*
 * Holds two public arrays of attribute resource ids, four and three entries long.
 */
package com.ixmevio.ti100;

public final class StyleableIds {

	public static final int[] attributeIdsFirst = {
			2130771968,
			2130771969, 
			2130771970,
			2130771971 };
	
	public static final int[] attributeIdsSecond = {
			2130771972, 
			2130771973, 
			2130771974 };
}
