/*
 * Holds one option as it is shown, with an id, a value and a text.
 */
package com.ixmevio.ti100.model;

/**
 * One option of a question as shown: its value (the letter) and its text.
 */
public class Option {
	private int id;
	/**
	 * Can be set but not read here, because the class has no getter for questionId.
	 */
	private int questionId;
	private String value;
	private String text;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
