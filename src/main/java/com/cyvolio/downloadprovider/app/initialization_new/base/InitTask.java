/*
 * Base for one startup step run on a pool thread. run() uses a compare-and-set flag so doInit
 * executes at most once per instance, then sets finished. getTask returns instances through
 * SingletonManager, so each task class has one shared instance.
 */
package com.cyvolio.downloadprovider.app.initialization_new.base;

import android.support.annotation.CallSuper;

import com.cyvolio.downloadprovider.app.SingletonManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class InitTask implements Runnable {
	protected static final String TAG = "b";
	private volatile AtomicBoolean started = new AtomicBoolean(false);
	protected volatile boolean finished = false;
	
	private List<Object> callbacks = new CopyOnWriteArrayList<Object>();
	
	public static InitTask getTask(Class<? extends InitTask> cls) {
		return SingletonManager.getInstance(cls);
	}
	
	@CallSuper
	@Override
	public void run() {
		if(started.compareAndSet(false, true)) {
			doInit();
			finished = true;
			if(callbacks.size() > 0) {
				for(Object callback : callbacks) {
				}
			}
		}
	}
	/**
	 * 实现类做真正的初始化
	 */
	protected abstract void doInit();
	
}
