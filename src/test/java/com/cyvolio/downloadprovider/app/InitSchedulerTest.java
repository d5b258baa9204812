package com.cyvolio.downloadprovider.app;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.app.initialization_new.base.TaskInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start-up task scheduler: every collected task runs once, in batches with pauses, and the
 * completion listener is told after the last submission; a second execute does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class InitSchedulerTest {

    static final class CountingTask extends InitTask {
        final AtomicInteger runs;
        final CountDownLatch done;

        CountingTask(AtomicInteger runs, CountDownLatch done) {
            this.runs = runs;
            this.done = done;
        }

        @Override
        protected void doInit() {
            runs.incrementAndGet();
            done.countDown();
        }
    }

    static final class FiveTasks extends TaskInitializer {
        final AtomicInteger runs = new AtomicInteger();
        final CountDownLatch done = new CountDownLatch(5);
        final CountDownLatch finished = new CountDownLatch(1);
        CountingTask shared;

        @Override
        protected void collectTasks(List<InitTask> tasks) {
            shared = new CountingTask(runs, done);
            for (int i = 0; i < 4; i++) {
                tasks.add(new CountingTask(runs, done));
            }
            tasks.add(shared);
            tasks.add(shared);
            timers = new OnCompleteListener() {
                @Override
                public void onInitFinished() {
                    finished.countDown();
                }
            };
        }

        @Override
        protected int getSleepBatchSize() {
            return 2;
        }

        @Override
        protected long getSleepMillis() {
            return 20L;
        }

        void go() {
            execute();
        }
    }

    @Test
    public void everyTaskRunsOnceAndListenerIsTold() throws Exception {
        FiveTasks initializer = new FiveTasks();
        initializer.go();
        initializer.go();
        assertTrue(initializer.finished.await(30, TimeUnit.SECONDS));
        assertTrue(initializer.done.await(30, TimeUnit.SECONDS));
        Thread.sleep(100);
        assertEquals("a task added twice still runs once", 5, initializer.runs.get());
    }
}
