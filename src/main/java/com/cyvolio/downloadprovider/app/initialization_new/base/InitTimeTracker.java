/*
 * Holds the two step loggers that InitStartRunnable laps when initialization starts; getInstance
 * returns one shared tracker through SingletonManager.
 */
package com.cyvolio.downloadprovider.app.initialization_new.base;

import com.cyvolio.downloadprovider.app.SingletonManager;
import com.cyvolio.downloadprovider.app.log.StepLogger;

public class InitTimeTracker {
	private static final String TAG = "a";
	public StepLogger initTimer = new StepLogger("Initialzation");
	public StepLogger initAdTimer = new StepLogger("InitialzationAD");
	
	public static InitTimeTracker getInstance() {
		return SingletonManager.getInstance(InitTimeTracker.class);
	}
}
