/*
 * Screens a question view can be opened from; the answer card receives the value by name.
 */
package com.ixmevio.ti100.common;

public enum FromActivity {

	PaperActivity,
	ErrorActivity,
	RecallActivity,
	ExamActivity,
	FavoriteActivity,
	RandomActivity,

}
