/*
 * Holds a user's note on one question: the note text and its creation date, keyed by
 * paperGroupItemId, courseId and paperId.
 */
package com.ixmevio.ti100.model;

public class Note {
	/**
	 * These are the same three keys QuestionRecord uses, but Note does not extend it, so code
	 * written for QuestionRecord will not accept a Note.
	 */
	private int paperGroupItemId;
	private int courseId;
	private int paperId;
	private String content;
	private String createdate;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
}
