package com.ixmevio.ti100.base;

import android.app.Application;

import com.ixmevio.ti100.network.AppCore;

public class ClientCrashApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// Sets up AppCore once per process, before any activity starts.
		AppCore.getInstance().init(getApplicationContext());
	}
}
