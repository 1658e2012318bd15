/*
 * Holds the fields shared by the question tables: id, name, answer, explain and score.
 */
package com.ixmevio.ti100.model;

/**
 * A row of one of the question tables: the question's text, answer, explanation (where the table
 * has one) and score.
 */
public class QuestionRow {
	private int id;
	private String name;
	private String answer;
	/**
	 * Null when it is never set.
	 */
	private String explain;
	/**
	 * score can be written but not read through this class, because it has only a setter.
	 */
	private float score;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public void setScore(float score) {
		this.score = score;
	}
}
