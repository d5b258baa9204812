package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.View;

import com.cyvolio.downloadprovider.cooperation.CooperationDisplayUtil;
import com.cyvolio.downloadprovider.cooperation.report.CooperationReporter;
import com.cyvolio.downloadprovider.plugin.PluginManager;

/**
 * Opens the speed detector plugin from the download center. A click, while the fragment is
 * attached, reports the entry's location when an entry exists, and then asks PluginManager to load
 * the plugin. SpeedDetectorPluginCallback starts the plugin once loading succeeds.
 */
final class SpeedDetectorClickListener implements View.OnClickListener {

    final DLCenterActivityFragment fragment;

    SpeedDetectorClickListener(DLCenterActivityFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.getActivity() != null) {
            // The click report is sent only when there is a speedDetectorEntry, but the plugin
            // load runs either way.
            if (fragment.speedDetectorEntry != null) {
                CooperationReporter.reportClick(CooperationDisplayUtil
                        .toReportLocation(fragment.speedDetectorEntry.getLocation()), "");
            }
            PluginManager.getInstance().loadPlugin(fragment.getActivity(),
                    "com.cyvolio.plugin.speeddetector", new SpeedDetectorPluginCallback(this));
        }
    }

}
