package com.ixmevio.ti100.base;

import android.app.Application;

import com.ixmevio.ti100.network.CrashHandler;

public class ClientCrashApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// Installs CrashHandler once per process, before any activity starts.
		CrashHandler.getInstance().init(getApplicationContext());
	}
}
