/*
 * Sends one statistics event under the download-center action category with the pop click action
 * name.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.cache;

import com.cyvolio.common.report.StatReporter;
import com.cyvolio.common.report.StatEventFactory;

public final class PopClickReporter
{

    public static void report()
    {
        StatReporter.report(StatEventFactory.createEvent("android_dl_center_action", "dl_viphb_pop_click"));
    }
}
