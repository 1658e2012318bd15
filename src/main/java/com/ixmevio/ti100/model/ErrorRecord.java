/*
 * Extends QuestionRecord with a times count and a createdate string. Both are stored as given.
 */
package com.ixmevio.ti100.model;

/**
 * A Mistake row.
 */
public class ErrorRecord extends QuestionRecord {
	/**
	 * Starts at 0; nothing here increments it or bounds it.
	 */
	private int times;
	private String createdate;

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
}
