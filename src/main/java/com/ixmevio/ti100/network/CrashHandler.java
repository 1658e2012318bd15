/*
 * Installs one process-wide handler for uncaught exceptions. The handler logs the crash with the
 * thread's name and then passes it to the default handler that was set before, so the platform's
 * usual crash handling still runs. init has to run before this handler sees any crash.
 */
package com.ixmevio.ti100.network;

import android.content.Context;
import android.util.Log;

/**
 * Process-wide set-up: an uncaught crash is logged, then handed on to the previous handler.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler instance = new CrashHandler();
	private Thread.UncaughtExceptionHandler previous;

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		if (previous == null) {
			// The old default handler is captured before this one replaces it, because
			// uncaughtException chains to it afterwards.
			previous = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("CrashHandler", "crash in " + thread.getName(), ex);
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
