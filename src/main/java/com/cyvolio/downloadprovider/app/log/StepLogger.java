package com.cyvolio.downloadprovider.app.log;

/**
 * Not thread-safe as a whole. The fields are volatile, but begin and step update several of them
 * without a lock.
 */
public final class StepLogger {
    private String label;
    private String title;
    private volatile long startTime;
    private volatile long lastStepTime;
    private volatile int stepCount = 0;
    public volatile long totalCost = 0;
    public volatile long stepCost = 0;

    public StepLogger(String str) {
        this.title = str;
    }

    /**
     * Resets every counter, so one timer can be reused for several runs. Call it before step, end
     * or lap, because startTime begins at 0.
     */
    public StepLogger begin(String step) {
        this.label = step;

        this.startTime = System.currentTimeMillis();
        this.lastStepTime = this.startTime;
        this.stepCount = 0;
        this.totalCost = 0l;
        this.stepCost = 0l;

        StringBuilder sb = new StringBuilder("Step : ");
        sb.append(this.stepCount).append(" Begin ").append(this.label).append(" absolute time : ").append(
                (float)System.currentTimeMillis() / 1000f).append("s");

        return this;
    }

    public StepLogger step(String step) {
        long currentTime;
        float totalFloat;
        float costFloat;
        StringBuilder sb;

        this.stepCount++;

        currentTime = System.currentTimeMillis();
        // totalCost is measured from begin and stepCost from the previous step (or from begin).
        // Steps at 300ms and 500ms give totalCost 500 and stepCost 200.
        this.totalCost = currentTime - this.startTime;
        this.stepCost = currentTime - this.lastStepTime;
        this.lastStepTime = currentTime;

        // Converts to seconds for display, so 1500ms shows as 1.5.
        totalFloat = this.totalCost / 1000f;
        costFloat = this.stepCost / 1000f;

        sb = new StringBuilder("Step : ");
        sb.append(this.stepCount).append(" ").append(this.label).append(step == null ? "" : " " + step);
        sb.append(" totalTime : ").append(totalFloat).append("s (cost: ").append(costFloat).append("s)");
        return this;
    }

    public StepLogger end(String step) {
        float currentTime;

        currentTime = (float)(System.currentTimeMillis() - this.startTime) / 1000f;

        StringBuilder sb = new StringBuilder("End ").append(this.label).append(step == null ? "" : " " + step);
        sb.append(" cost : ").append(currentTime).append("s");

        return this;
    }

    /**
     * Reports elapsed time without changing the step state, unlike step.
     */
    public StepLogger lap(String str1) {
        StringBuilder sb = new StringBuilder(" ").append(this.label).append(str1).append(" totalTime : " + ((float)(System.currentTimeMillis() - this.startTime) / 1000f) + "s");
        return this;
    }
}
