/*
 * Receives the fetched visit count when the activity was started with -1. It stores the count in
 * visitCount and rewrites the title as the formatted count followed by the visits suffix.
 */
package com.cyvolio.downloadprovider.publiser.visitors;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessUtils;
import com.cyvolio.downloadprovider.publiser.common.VisitorNetworkHelper;

final class VisitCountListener implements VisitorNetworkHelper.VisitCountCallback {
    final VisitActivity activity;

    VisitCountListener(VisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int count) {
        activity.visitCount = count;
        // The title update is skipped if titleView has not been set.
        if (activity.titleView != null) {
            activity.titleView.setText(ChoicenessUtils.formatCount(count) + "次访问");
        }
    }
}
