package com.ixmevio.ti100.model;

/**
 * An IndefiniteChoice row: one question of an indefinite group (type 7).
 */
public class IndefiniteChoice {
	private int id;
	private int indefiniteId;
	private String name;
	private String answer;
	private float score;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIndefiniteId() {
		return indefiniteId;
	}

	public void setIndefiniteId(int indefiniteId) {
		this.indefiniteId = indefiniteId;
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

	public void setScore(float score) {
		this.score = score;
	}
}
