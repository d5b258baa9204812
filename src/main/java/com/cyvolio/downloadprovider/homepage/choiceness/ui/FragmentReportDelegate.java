/*
 * Implements the reporting delegate by forwarding each call, with its arguments unchanged, to the
 * static methods of ChoicenessReporter. The adapter can therefore hold one instance while the
 * reporting logic itself stays static. The adapter calls reportItemShow on binds, on resume and
 * when scrolling settles, and calls flush followed by reset on pause.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;

import java.util.List;

/**
 * 封装数据上报逻辑
 */
final class FragmentReportDelegate extends ChoicenessReportDelegate {

    final HomeChoicenessFragment fragment;

    FragmentReportDelegate(HomeChoicenessFragment homeChoicenessFragment) {
        fragment = homeChoicenessFragment;
    }

    @Override
    public final void flush() {
        ChoicenessReporter.flush();
    }

    @Override
    public final void reportRefresh(ChoicenessReporter.RefreshType type, int count) {
        ChoicenessReporter.reportRefresh(type, count);
    }

    @Override
    public final void reportRefreshItems(ChoicenessReporter.RefreshType type, List<ChoicenessItem2> data) {
        ChoicenessReporter.reportRefreshItems(type, data);
    }

    @Override
    public final void reportItemShow(boolean isUserScrolling, ChoicenessItem2 item) {
        ChoicenessReporter.reportItemShow(isUserScrolling, item);
    }

    @Override
    public final void reset() {
        ChoicenessReporter.reset();
    }
}
