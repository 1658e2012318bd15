/*
 * Carries one Combine row through plain accessors. The ints read 0 and the strings null until they
 * are set, and nothing here checks their values.
 */
package com.ixmevio.ti100.model;

/**
 * A Combine row: the shared part of a combined group.
 */
public class Combine {
	private int id;
	private String name;
	private String explain;
	/**
	 * Stored exactly as given: a negative or zero count is neither rejected nor adjusted.
	 */
	private int optionNumber;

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

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public int getOptionNumber() {
		return optionNumber;
	}

	public void setOptionNumber(int optionNumber) {
		this.optionNumber = optionNumber;
	}
}
