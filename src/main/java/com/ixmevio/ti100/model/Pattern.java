/*
 * Holds a question pattern: its id, name and an int patternType, through plain accessors.
 */
package com.ixmevio.ti100.model;

public class Pattern {
	private int id;
	private String name;
	/**
	 * A raw int that nothing here checks.
	 */
	private int patternType;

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

	public int getPatternType() {
		return patternType;
	}

	public void setPatternType(int patternType) {
		this.patternType = patternType;
	}
}
