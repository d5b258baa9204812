/*
 * Receives a task that a ThreadPoolExecutor refuses. The method returns without running or queuing
 * it, so the submitter sees no exception and the task is dropped.
 */
package com.cyvolio.common.concurrent;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Discards rejected tasks quietly
 */
public class QuietRejectionHandler implements RejectedExecutionHandler {
	private static final String TAG = "h";

	@Override
	public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
		if (executor.getThreadFactory() instanceof NamedThreadFactory) {
			executor.getThreadFactory();
		}
	}

}
