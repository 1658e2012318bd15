/*
 * Holds one section of a paper: its paper, pattern, name, order and the points added or deducted
 * for it.
 */
package com.ixmevio.ti100.model;

/**
 * A PaperGroup row: one section of a paper.
 */
public class PaperGroup {
	private int id;
	private int paperId;
	private int patternId;
	private String name;
	private int seq;
	/**
	 * bonusPoint and deductPoint are floats, so fractional points keep their value. Neither is
	 * checked for sign.
	 */
	private float bonusPoint;
	/**
	 * Held as given; this class never applies it to any score.
	 */
	private float deductPoint;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPaperId() {
		return paperId;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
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

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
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
}
