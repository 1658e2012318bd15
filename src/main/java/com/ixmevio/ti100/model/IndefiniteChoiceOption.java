/*
 * Holds one option of an IndefiniteChoice: its own id, the id of the question it belongs to, and
 * two strings, name and optionName.
 */
package com.ixmevio.ti100.model;

public class IndefiniteChoiceOption {
	private int id;
	/**
	 * A foreign key by value only: nothing here checks that the question exists.
	 */
	private int indefiniteChoiceId;
	private String name;
	/**
	 * name and optionName are independent strings, and neither is derived from the other.
	 */
	private String optionName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIndefiniteChoiceId() {
		return indefiniteChoiceId;
	}

	public void setIndefiniteChoiceId(int indefiniteChoiceId) {
		this.indefiniteChoiceId = indefiniteChoiceId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOptionName() {
		return optionName;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}
}
