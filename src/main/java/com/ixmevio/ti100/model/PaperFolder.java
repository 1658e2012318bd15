/*
 * Holds one paper folder: its id, name, sort position seq and an int type, with plain accessors.
 */
package com.ixmevio.ti100.model;

/**
 * A PaperFolder row.
 */
public class PaperFolder {
	private int id;
	private String name;
	private int seq;
	/**
	 * Stored as a raw int; its allowed values are not checked here.
	 */
	private int type;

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

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
