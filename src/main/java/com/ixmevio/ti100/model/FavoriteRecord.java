/*
 * Extends QuestionRecord with a createdate string for a favorite.
 */
package com.ixmevio.ti100.model;

/**
 * A Favorite row.
 */
public class FavoriteRecord extends QuestionRecord {
	private String createdate;

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
}
