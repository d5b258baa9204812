package com.cyvolio.downloadprovider.app.initialization_new.impl.task;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.app.partner.assist.PartnerAssistant;

/**
 * First task after the main tab shows: schedules the partner app wake-up timer.
 */
public final class EarlyInitTask extends InitTask {
    @Override
    protected final void doInit() {
        PartnerAssistant.start();
    }
}
