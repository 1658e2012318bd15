/*
 * Holds an activation outcome: a success flag, false until set, and a message, null until set.
 * There is no logic.
 */
package com.ixmevio.ti100.model;

public class ActivationResult {
	private boolean success;
	private String message;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
