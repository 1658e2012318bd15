/*
 * Holds one template entry: its pattern, name, count, score, bonus and deduction points, and a
 * sort position seq.
 */
package com.ixmevio.ti100.model;

/**
 * A Template row: the count and scores of one pattern in an exam.
 */
public class Template {
	private int id;
	private int patternId;
	private String name;
	/**
	 * The count is stored as given. Zero or negative values are not rejected.
	 */
	private int number;
	/**
	 * Whether this score is per question or for the whole group is not settled here, and nothing
	 * multiplies it by number.
	 */
	private float score;
	private float bonusPoint;
	/**
	 * Stored as a float and never applied to any score in this class.
	 */
	private float deductPoint;
	private int seq;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPatternId() {
		return patternId;
	}

	public void setPatternId(int patternId) {
		this.patternId = patternId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public float getBonusPoint() {
		return bonusPoint;
	}

	public void setBonusPoint(float bonusPoint) {
		this.bonusPoint = bonusPoint;
	}

	public float getDeductPoint() {
		return deductPoint;
	}

	public void setDeductPoint(float deductPoint) {
		this.deductPoint = deductPoint;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}
}
