/*
 * Copies an asset file to a path in 8 KB chunks and returns the path, or null on any failure.
 */
package com.ixmevio.ti100.network;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts a database in place from the asset of the same name bundled with the app.
 */
public final class AssetCopier {

	/** Returns destPath, or null when the asset cannot be copied there. */
	public static String copy(Context context, String name, String destPath) {
		// try-with-resources closes both streams on every path, in reverse order: out first, then
		// in.
		try (InputStream in = context.getAssets().open(name);
				OutputStream out = new FileOutputStream(destPath)) {
			byte[] buffer = new byte[8192];
			int n;
			// read returns -1 at end of stream, which ends the loop. A zero-length read would also
			// end it.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return destPath;
		} catch (Exception e) {
			e.printStackTrace();
			// Every exception gives null, including a missing asset or a destination that cannot
			// be written.
			return null;
		}
	}
}
