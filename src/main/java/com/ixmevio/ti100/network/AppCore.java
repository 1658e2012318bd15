package com.ixmevio.ti100.network;

import android.content.Context;
import android.util.Log;

/**
 * Process-wide set-up: an uncaught crash is logged, then handed on to the previous handler.
 */
public final class AppCore implements Thread.UncaughtExceptionHandler {
	private static final AppCore instance = new AppCore();
	private Thread.UncaughtExceptionHandler previous;

	public static AppCore getInstance() {
		return instance;
	}

	public void init(Context context) {
		if (previous == null) {
			previous = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("AppCore", "crash in " + thread.getName(), ex);
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
