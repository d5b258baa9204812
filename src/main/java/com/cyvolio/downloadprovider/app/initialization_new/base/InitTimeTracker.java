package com.cyvolio.downloadprovider.app.initialization_new.base;

import com.cyvolio.downloadprovider.app.SingletonManager;
import com.cyvolio.downloadprovider.app.monitor.StepTimer;

public class InitTimeTracker {
	private static final String TAG = "a";
	/**
	 * These live in the SingletonManager instance, so every caller of getInstance shares the same
	 * timers.
	 */
	public StepTimer initTimer = new StepTimer("Initialzation");
	public StepTimer initAdTimer = new StepTimer("InitialzationAD");
	
	private StepTimer downloadCenterTimer = new StepTimer("downloadCenterInit");
	
	public static InitTimeTracker getInstance() {
		return SingletonManager.getInstance(InitTimeTracker.class);
	}
}
