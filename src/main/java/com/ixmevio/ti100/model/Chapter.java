package com.ixmevio.ti100.model;

/**
 * A CombineChoice row: one question of a combined group (type 6).
 */
public class Chapter {
	private int id;
	private int combineId;
	private String name;
	private String answer;
	private float score;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCombineId() {
		return combineId;
	}

	public void setCombineId(int combineId) {
		this.combineId = combineId;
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
