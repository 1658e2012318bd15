/*
 * Holds one history entry: its id, course and paper ids, and a date and a time kept as two
 * separate strings.
 */
package com.ixmevio.ti100.model;

/**
 * A History row.
 */
public class HistoryItem {
	private int id;
	private int courseId;
	private int paperId;
	/**
	 * date and time are never combined or parsed here, so any ordering by them is left to the
	 * caller.
	 */
	private String date;
	private String time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
