/*
 * Holds one question placed in a paper: its id, itemId, group, paper, pattern, pattern type and
 * order. All values are ints that read 0 until set.
 */
package com.ixmevio.ti100.model;

/**
 * A PaperGroupItem row: one question of a paper; its id is the question id.
 */
public class PaperGroupItem {
	private int id;
	/**
	 * Kept separate from id, so the two ids can differ.
	 */
	private int itemId;
	private int paperGroupId;
	private int paperId;
	private int patternId;
	/**
	 * Stored next to patternId rather than looked up from it, so the two can disagree if they are
	 * set inconsistently.
	 */
	private int patternType;
	private int seq;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getPaperGroupId() {
		return paperGroupId;
	}

	public void setPaperGroupId(int paperGroupId) {
		this.paperGroupId = paperGroupId;
	}

	public int getPaperId() {
		return paperId;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	public int getPatternId() {
		return patternId;
	}

	public void setPatternId(int patternId) {
		this.patternId = patternId;
	}

	public int getPatternType() {
		return patternType;
	}

	public void setPatternType(int patternType) {
		this.patternType = patternType;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}
}
