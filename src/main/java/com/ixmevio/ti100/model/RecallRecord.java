package com.ixmevio.ti100.model;

/**
 * A Remember row.
 */
public class RecallRecord {
	private int paperGroupItemId;
	private int courseId;
	private int paperId;
	private int step;
	private String lastDate;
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

	public String getWrite() {
		return write;
	}

	public void setWrite(String write) {
		this.write = write;
	}
}
