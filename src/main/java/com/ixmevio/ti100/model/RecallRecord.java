/*
 * Extends QuestionRecord with a step count and a lastDate string for a recall entry.
 */
package com.ixmevio.ti100.model;

/**
 * A Remember row.
 */
public class RecallRecord extends QuestionRecord {
	/**
	 * Starts at 0; nothing here advances it or bounds it.
	 */
	private int step;
	private String lastDate;

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public String getLastDate() {
		return lastDate;
	}

	public void setLastDate(String lastDate) {
		this.lastDate = lastDate;
	}
}
