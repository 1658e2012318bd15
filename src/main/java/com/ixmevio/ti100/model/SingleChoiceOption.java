/*
 * Holds one option of a SingleChoice: its own id, the owning question id, and the strings name and
 * optionName.
 */
package com.ixmevio.ti100.model;

/**
 * A SingleChoiceOption row.
 */
public class SingleChoiceOption {
	private int id;
	/**
	 * A key by value; nothing here checks that the SingleChoice row exists.
	 */
	private int singleChoiceId;
	private String name;
	/**
	 * Stored as given and never derived from name.
	 */
	private String optionName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSingleChoiceId() {
		return singleChoiceId;
	}

	public void setSingleChoiceId(int singleChoiceId) {
		this.singleChoiceId = singleChoiceId;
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
