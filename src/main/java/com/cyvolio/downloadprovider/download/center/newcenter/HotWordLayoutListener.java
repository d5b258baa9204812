/*
 * One-shot layout listener that reports which hot words were actually on screen. After the first
 * layout pass it builds one entry per visible word, sends them with the holder's tab id, and then
 * unregisters itself.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.ViewTreeObserver;

import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItem;

import java.util.List;

final class HotWordLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CenterHotWordViewHolder container;

    HotWordLayoutListener(CenterHotWordViewHolder centerHotWordViewHolder) {
        this.container = centerHotWordViewHolder;
    }

    @Override
    public final void onGlobalLayout() {
        StringBuilder stringBuilder;
        int i;
        // Only a host that is also CenterStatusData carries the pending flag. The flag is cleared
        // even when nothing was sent, so later layouts do not report again.
        if ((this.container.host instanceof CenterStatusData)) {
            CenterStatusData centerStatusData = (CenterStatusData) this.container.host;
            if (centerStatusData.hotWordReportPending && AppConfig.getInstance().downloadCenterConfig.isHotWordEnabled()) {
                List dataList = this.container.hotWordLayout.getDataList();
                if (!CollectionUtils.isEmpty(dataList)) {
                    stringBuilder = new StringBuilder("");
                    i = 0;
                    // Counts only the words that fit: with 8 loaded and 5 visible, the string runs
                    // "id=w1,rn=1;" through "id=w5,rn=5;", where rn is the 1-based rank.
                    for (int min = Math.min(this.container.hotWordLayout.getVisibleCount(), dataList.size()); i < min; min = min) {
                        stringBuilder.append("id=" + ((WordsFlowItem) dataList.get(i)).word + ",rn=" + (i + 1) + ";");
                        i++;
                    }
                    DownloadReporter.reportHotWordsShow(this.container.getTabId(), stringBuilder.toString());
                }
            }
            centerStatusData.hotWordReportPending = false;
        }
        this.container.hotWordLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
