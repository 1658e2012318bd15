/*
 * Holds one option of a MoreChoice: its own id, the owning question id in moreChoiceId, and the
 * strings name and optionName.
 */
package com.ixmevio.ti100.model;

public class MoreChoiceOption {
	private int id;
	/**
	 * Stored as given, with no check that a matching MoreChoice row exists.
	 */
	private int moreChoiceId;
	private String name;
	private String optionName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMoreChoiceId() {
		return moreChoiceId;
	}

	public void setMoreChoiceId(int moreChoiceId) {
		this.moreChoiceId = moreChoiceId;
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
