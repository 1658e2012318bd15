/*
 * Extends QuestionRecord with a flag and a write time for one exam answer.
 */
package com.ixmevio.ti100.model;

/**
 * A PaperCardItem row: one answer in an exam.
 */
public class ExamAnswerRecord extends QuestionRecord {
	/**
	 * False until set. Its getter is named getFlag, not isFlag.
	 */
	private boolean flag;
	private String writeDatetime;

	public boolean getFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getWriteDatetime() {
		return writeDatetime;
	}

	public void setWriteDatetime(String writeDatetime) {
		this.writeDatetime = writeDatetime;
	}
}
