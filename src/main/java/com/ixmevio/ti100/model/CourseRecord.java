/*
 * Holds one chosen course: its identity, exam and expiry dates, database name, registration data
 * and two version numbers. Every value is stored as given. The dates stay strings and are not
 * parsed, the ints start at 0, the strings start at null and register starts at false.
 */
package com.ixmevio.ti100.model;

/**
 * A Package row: one course the user has chosen.
 */
public class CourseRecord {
	private int courseId;
	private String name;
	private String examdate;
	/**
	 * Only the name is kept, not an open database or a path that has been checked.
	 */
	private String database;
	private String machineCode;
	private String regcode;
	private boolean register;
	/**
	 * version and cloudVersion are separate ints, and nothing in this class keeps them in step or
	 * compares them.
	 */
	private int version;
	private int cloudVersion;
	private String expiredate;
	/**
	 * Only a getter exists for regdate, so code outside this class can read it but cannot set it.
	 */
	private String regdate;

	public int getCourseId() {
		return courseId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getExamdate() {
		return examdate;
	}

	public void setExamdate(String examdate) {
		this.examdate = examdate;
	}

	public String getDatabase() {
		return database;
	}

	public void setDatabase(String database) {
		this.database = database;
	}

	public String getMachineCode() {
		return machineCode;
	}

	public void setMachineCode(String machineCode) {
		this.machineCode = machineCode;
	}

	public String getRegcode() {
		return regcode;
	}

	public void setRegcode(String regcode) {
		this.regcode = regcode;
	}

	public boolean isRegister() {
		return register;
	}

	public void setRegister(boolean register) {
		this.register = register;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getCloudVersion() {
		return cloudVersion;
	}

	public void setCloudVersion(int cloudVersion) {
		this.cloudVersion = cloudVersion;
	}

	public String getExpiredate() {
		return expiredate;
	}

	public void setExpiredate(String expiredate) {
		this.expiredate = expiredate;
	}

	public String getRegdate() {
		return regdate;
	}
}
