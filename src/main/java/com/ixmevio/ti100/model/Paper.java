/*
 * Holds one paper: its folder, name, time, full score, pass score and sort position. All values
 * are stored as given.
 */
package com.ixmevio.ti100.model;

/**
 * A Paper row.
 */
public class Paper {
	private int id;
	private int paperFolderId;
	private String name;
	/**
	 * A bare int with no unit stated here.
	 */
	private int time;
	private float score;
	/**
	 * Nothing checks that passScore stays at or below score.
	 */
	private float passScore;
	/**
	 * A sort key; duplicates and gaps are not prevented.
	 */
	private int seq;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPaperFolderId() {
		return paperFolderId;
	}

	public void setPaperFolderId(int paperFolderId) {
		this.paperFolderId = paperFolderId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public float getPassScore() {
		return passScore;
	}

	public void setPassScore(float passScore) {
		this.passScore = passScore;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}
}
