/*
 * Adds indefiniteId to the shared QuestionRow fields. It is 0 until set.
 */
package com.ixmevio.ti100.model;

/**
 * An IndefiniteChoice row: one question of an indefinite group (type 7).
 */
public class IndefiniteChoice extends QuestionRow {
	private int indefiniteId;

	public int getIndefiniteId() {
		return indefiniteId;
	}

	public void setIndefiniteId(int indefiniteId) {
		this.indefiniteId = indefiniteId;
	}
}
