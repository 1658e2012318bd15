/*
 * Adds combineId to the shared QuestionRow fields. It is 0 until set, and nothing here checks that
 * a matching Combine exists.
 */
package com.ixmevio.ti100.model;

/**
 * A CombineChoice row: one question of a combined group (type 6).
 */
public class CombineChoice extends QuestionRow {
	private int combineId;

	public int getCombineId() {
		return combineId;
	}

	public void setCombineId(int combineId) {
		this.combineId = combineId;
	}
}
