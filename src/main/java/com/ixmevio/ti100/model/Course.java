/*
 * Holds a course's id, name and professionId. professionId can only be written here, since the
 * class offers no getter for it.
 */
package com.ixmevio.ti100.model;

public class Course {
	private int id;
	private String name;
	private int professionId;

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

	public void setProfessionId(int professionId) {
		this.professionId = professionId;
	}
}
