/*
 * Holds a profession: its id, parentId and name.
 */
package com.ixmevio.ti100.model;

public class Profession {
	private int id;
	/**
	 * Stored as a plain int. Nothing here checks the parent link or looks for cycles.
	 */
	private int parentId;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
