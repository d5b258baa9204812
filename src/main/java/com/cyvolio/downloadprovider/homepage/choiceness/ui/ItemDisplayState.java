/*
 * Plain holder of an item's exposure start and end times, both zero until set, plus an optional
 * timeout callback.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui;

public final class ItemDisplayState {

    public long startTime = 0;
    public long endTime = 0;
    public ExposureCallback callback = null;

    public interface ExposureCallback {
        void onTimeout();
    }

}
