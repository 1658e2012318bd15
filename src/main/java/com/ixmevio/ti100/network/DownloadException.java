/*
 * A failure whose message is the code and the text joined by a colon and a space.
 */
package com.ixmevio.ti100.network;

/**
 * A failed download or request; unchecked, since it is thrown through methods that declare nothing.
 */
public class DownloadException extends RuntimeException {
	public DownloadException(String code, String message) {
		super(code + ": " + message);
	}
}
