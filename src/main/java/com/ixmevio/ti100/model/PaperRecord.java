/*
 * Extends QuestionRecord with the write time of one practice answer.
 */
package com.ixmevio.ti100.model;

/**
 * A PaperWrite row: one practice answer.
 */
public class PaperRecord extends QuestionRecord {
	private String writeDatetime;

	public String getWriteDatetime() {
		return writeDatetime;
	}

	public void setWriteDatetime(String writeDatetime) {
		this.writeDatetime = writeDatetime;
	}
}
