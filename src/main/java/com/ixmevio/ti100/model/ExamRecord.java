/*
 * Holds one exam sitting: its course and paper, the score obtained, the time spent, whether it was
 * submitted, and a position. The fields start at 0, 0f or false and are stored without checks.
 */
package com.ixmevio.ti100.model;

/**
 * A PaperCard row: one exam sitting.
 */
public class ExamRecord {
	private int courseId;
	private int paperId;
	private float obtainScore;
	/**
	 * A bare int; this class gives it no unit and no range.
	 */
	private int spendTime;
	private boolean submitted;
	/**
	 * Stored as given, with no bound checked against the paper's length.
	 */
	private int position;

	public int getCourseId() {
		return courseId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public int getPaperId() {
		return paperId;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	public float getObtainScore() {
		return obtainScore;
	}

	public void setObtainScore(float obtainScore) {
		this.obtainScore = obtainScore;
	}

	public int getSpendTime() {
		return spendTime;
	}

	public void setSpendTime(int spendTime) {
		this.spendTime = spendTime;
	}

	public boolean isSubmitted() {
		return submitted;
	}

	public void setSubmitted(boolean submitted) {
		this.submitted = submitted;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
