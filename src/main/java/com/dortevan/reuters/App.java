/*
 * Stores itself in a static field when created, then runs SetupClient initialization, so both
 * static getters return null until onCreate has run.
 */
package com.dortevan.reuters;

import android.app.Application;
import android.content.Context;

import com.dortevan.reuters.framework.SetupClient;

public class App extends androidx.multidex.MultiDexApplication {
	private static Application instance;

	public static Application getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before SetupClient runs, so code reached from it sees a non-null instance.
		instance = this;
		SetupClient setupClient = new SetupClient(this);

		setupClient.initialize(this);
	}
}
