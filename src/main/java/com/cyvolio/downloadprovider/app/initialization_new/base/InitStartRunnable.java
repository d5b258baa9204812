/*
 * Runs a TaskInitializer's startup on a worker thread. It laps both init timers, has the
 * initializer fill its task list, indexes the tasks by class, and submits each one to the shared
 * pool, optionally pausing between batches. It then marks the initializer done and calls the
 * completion listener if one is set.
 */
package com.cyvolio.downloadprovider.app.initialization_new.base;

import com.cyvolio.common.concurrent.ThreadPools;

final class InitStartRunnable implements Runnable {
	final TaskInitializer scheduler;
	
	InitStartRunnable(TaskInitializer scheduler) {
		this.scheduler = scheduler;
	}
	
    @Override
    public final void run() {
        InitTimeTracker.getInstance().initAdTimer.lap(getClass().getSimpleName() + " startInit");
        InitTimeTracker.getInstance().initTimer.lap(getClass().getSimpleName() + " startInit");
        
        this.scheduler.collectTasks(this.scheduler.tasks);
        this.scheduler.totalSize = this.scheduler.tasks.size();
        
        //按任务的类登记任务
        for(InitTask task : this.scheduler.tasks) {
        	this.scheduler.tasksByClass.put(task.getClass(), task);
        }

        final int sleepBatchSize = this.scheduler.getSleepBatchSize();// 每提交sleepBatchSize个任务休息一下，不大于0时不休息
        final long sleepMillis = this.scheduler.getSleepMillis();
        
        for(InitTask task : this.scheduler.tasks ) {
        	ThreadPools.execute(task);
        	// initedSize is counted only when batching is on. With a batch size of 5, the thread
        	// sleeps after the 5th, 10th and later multiples; the default of -1 submits every task
        	// without pausing.
        	if(sleepBatchSize > 0) {
        		this.scheduler.initedSize++;
        		new StringBuilder("startInitInWorkerThread, mInitedSize : ").append(this.scheduler.initedSize);
        		if(this.scheduler.initedSize % sleepBatchSize == 0) {
        			try {
        				Thread.sleep(sleepMillis);
        			} catch (Exception e) {
        				e.printStackTrace();
        			}
        		}
        	}
        }
        
        // Done means every task has been submitted, not that the tasks have finished running.
        this.scheduler.initDone = true;
        if (this.scheduler.timers != null) {
              this.scheduler.timers.onInitFinished();
        }
    }
}
