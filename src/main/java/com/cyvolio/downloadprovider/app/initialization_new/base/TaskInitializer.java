/*
 * Base for a startup scheduler. A subclass supplies its tasks in collectTasks, may tune the batch
 * pacing, and then calls execute, which hands an InitStartRunnable to the initializer executor.
 * That runnable fills and reads the package-private task list, class index, counters and done flag
 * declared here.
 */
package com.cyvolio.downloadprovider.app.initialization_new.base;

import com.cyvolio.common.concurrent.ThreadPools;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 调度器
 *
 */
public abstract class TaskInitializer {
    static final String TAG = "c";
    
    private volatile AtomicBoolean started = new AtomicBoolean(false);
    
    volatile int initedSize = 0;
    volatile boolean initDone = false;
    
    int totalSize = 0;
    
    List<InitTask> tasks = new CopyOnWriteArrayList<InitTask>();
    Map<Class<?>, InitTask> tasksByClass = new ConcurrentHashMap<Class<?>, InitTask>();
    
    protected OnCompleteListener timers;
    
    protected TaskInitializer() {
    }
    
	protected abstract void collectTasks(List<InitTask> tasks);
    
    /**
     * A value of zero or less turns off pausing between task submissions.
     */
    protected int getSleepBatchSize() {
        return -1;
    }
    
    protected long getSleepMillis() {
        return 100;
    }
    
    /**
     * 启动初始化过程
     */
    protected final void execute() {
        // Only the first execute call schedules the run; later calls do nothing.
        if(started.compareAndSet(false, true)) {
            ThreadPools.getInitializerExecutor().execute(new InitStartRunnable(this));
        }
    }
    
    public interface OnCompleteListener {
        public void onInitFinished();
    }

    
}
