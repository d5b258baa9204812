package com.cyvolio.downloadprovider.download.freetrial;

/**
 * Reports the end of a task's speed-up trial with what the trial gave: the average speed after it
 * and how long the task then took.
 */
public final class TrialStatReporter {
    public static final class InstanceHolder {
        private static final TrialStatReporter INSTANCE = new TrialStatReporter();

        public static TrialStatReporter getInstance() {
            return INSTANCE;
        }
    }

    public void report(long taskId) {
        TrialManager manager = TrialManager.InstanceHolder.getInstance();
        com.cyvolio.downloadprovider.download.freetrial.helper.TrialStatReporter.reportTryAfterEnd(taskId,
                TrailFrom.TASK_LIST, manager.getAverageSpeed(taskId), manager.getEndDuration(taskId));
    }
}
