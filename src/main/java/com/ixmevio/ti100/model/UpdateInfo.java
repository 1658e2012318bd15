/*
 * Holds the server's answer about a course update: a status and message, a version, and the names
 * and URLs of the database file, the database zip and the image zip. There is no logic.
 */
package com.ixmevio.ti100.model;

/**
 * What verify.ashx answers about a course's database and images.
 */
public class UpdateInfo {
	/**
	 * status and message can only be set. There is no getter for them here, so callers cannot read
	 * them back through this class.
	 */
	private boolean status;
	private String message;
	private int version;
	private String databaseName;
	/**
	 * databaseNameUrl can also only be set, unlike the zip URLs, which have getters.
	 */
	private String databaseNameUrl;
	private String databaseZipName;
	/**
	 * Each zip name is paired with its own URL field. Nothing here checks that the name matches
	 * the file at the URL.
	 */
	private String databaseZipNameUrl;
	private String imageZipName;
	private String imageZipNameUrl;

	public void setStatus(boolean status) {
		this.status = status;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public void setDatabaseNameUrl(String databaseNameUrl) {
		this.databaseNameUrl = databaseNameUrl;
	}

	public String getDatabaseZipName() {
		return databaseZipName;
	}

	public void setDatabaseZipName(String databaseZipName) {
		this.databaseZipName = databaseZipName;
	}

	public String getDatabaseZipNameUrl() {
		return databaseZipNameUrl;
	}

	public void setDatabaseZipNameUrl(String databaseZipNameUrl) {
		this.databaseZipNameUrl = databaseZipNameUrl;
	}

	public String getImageZipName() {
		return imageZipName;
	}

	public void setImageZipName(String imageZipName) {
		this.imageZipName = imageZipName;
	}

	public String getImageZipNameUrl() {
		return imageZipNameUrl;
	}

	public void setImageZipNameUrl(String imageZipNameUrl) {
		this.imageZipNameUrl = imageZipNameUrl;
	}
}
