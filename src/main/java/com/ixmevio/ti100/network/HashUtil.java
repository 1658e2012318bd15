/*
 * Digests the UTF-8 bytes with MD5 and writes each byte as two lowercase hex digits, which always
 * gives 32 characters. sign returns the same digest.
 */
package com.ixmevio.ti100.network;

import java.security.MessageDigest;

/**
 * One digest serves both the server's verify codes and the course database key: MD5 as lowercase hex.
 */
public final class HashUtil {

	public static String hash(String source) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"))) {
			// Masking with 0xff turns a negative byte such as -1 into 255, so %02x prints "ff" and
			// never a sign.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	public static String sign(String source) throws Exception {
		return hash(source);
	}
}
