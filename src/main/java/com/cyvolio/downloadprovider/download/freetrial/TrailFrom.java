package com.cyvolio.downloadprovider.download.freetrial;

/**
 * Where a free speed-up trial was started from; the value goes into the trial reports.
 */
public enum TrailFrom {
    TASK_LIST("dl_center"),
    TASK_DETAIL("dl_detail");

    private final String value;

    TrailFrom(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
