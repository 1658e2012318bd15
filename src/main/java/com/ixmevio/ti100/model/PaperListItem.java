/*
 * Holds one row of a paper list: the paperId, and the title and countText strings it shows.
 */
package com.ixmevio.ti100.model;

/**
 * One row of a paper list: the paper and the text shown for it.
 */
public class PaperListItem {
	private int paperId;
	private String title;
	/**
	 * Text that has already been formatted; this class derives nothing from paperId.
	 */
	private String countText;

	public int getPaperId() {
		return paperId;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCountText() {
		return countText;
	}

	public void setCountText(String countText) {
		this.countText = countText;
	}
}
