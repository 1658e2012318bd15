/*
 * Describes one downloadable image package for a course: the names, URL, size and creation date of
 * the file, and a flag telling whether it has been downloaded. The accessors are plain, with no
 * checks.
 */
package com.ixmevio.ti100.model;

/**
 * A FileDownload row: a course's image package.
 */
public class DownloadInfo {
	private int courseId;
	private String fileName;
	private String fileUrl;
	/**
	 * A long holds sizes past the int limit of about 2 GB without overflow.
	 */
	private long fileSize;
	private String fileZipName;
	/**
	 * Kept as text; this class neither parses nor orders it.
	 */
	private String createdate;
	/**
	 * Stays false until setDownload(true) is called; nothing here sets it when a file arrives.
	 */
	private boolean download;

	public int getCourseId() {
		return courseId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileZipName() {
		return fileZipName;
	}

	public void setFileZipName(String fileZipName) {
		this.fileZipName = fileZipName;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public boolean isDownload() {
		return download;
	}

	public void setDownload(boolean download) {
		this.download = download;
	}
}
