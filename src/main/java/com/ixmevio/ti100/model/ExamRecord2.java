package com.ixmevio.ti100.model;

/**
 * A PaperCardItem row: one answer in an exam.
 */
public class ExamRecord2 {
	private int courseId;
	private int paperGroupItemId;
	private int paperId;
	private String write;
	private boolean flag;
	private String writeDatetime;

	public int getCourseId() {
		return courseId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public int getPaperGroupItemId() {
		return paperGroupItemId;
	}

	public void setPaperGroupItemId(int paperGroupItemId) {
		this.paperGroupItemId = paperGroupItemId;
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
