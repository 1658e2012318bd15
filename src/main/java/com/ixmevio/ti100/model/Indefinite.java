/*
 * Holds the shared case of an indefinite group: its id, name, description and explain text.
 */
package com.ixmevio.ti100.model;

/**
 * An Indefinite row: the shared case of an indefinite group (type 7).
 */
public class Indefinite {
	private int id;
	private String name;
	/**
	 * Kept apart from explain, so the case text and its explanation can be set and read on their
	 * own.
	 */
	private String description;
	private String explain;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}
}
