/*
 * Holds the shared fields of the per-user question records: paperGroupItemId, courseId and paperId
 * as keys, and the written answer.
 */
package com.ixmevio.ti100.model;

/**
 * A user's record of one question: the question, its course and paper, and the answer written.
 */
public class QuestionRecord {
	private int paperGroupItemId;
	private int courseId;
	private int paperId;
	/**
	 * The user's answer as text. It stays null until set, and AnswerViewUtil.showAnswer treats a
	 * null answer as no pick.
	 */
	private String write;

	public int getPaperGroupItemId() {
		return paperGroupItemId;
	}

	public void setPaperGroupItemId(int paperGroupItemId) {
		this.paperGroupItemId = paperGroupItemId;
	}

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

	public String getWrite() {
		return write;
	}

	public void setWrite(String write) {
		this.write = write;
	}
}
