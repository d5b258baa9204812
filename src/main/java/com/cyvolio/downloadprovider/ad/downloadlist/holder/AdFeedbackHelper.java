/*
 * Ties one ad row to the shared feedback flow and to impression reporting. Each helper registers
 * an observer on a view model scoped to the host fragment, so every row on that fragment hears
 * each feedback result. The position stored by reportShown is what AdCloseReportRunnable compares
 * against to pick the matching row. showFeedback goes the other way: it publishes the ad, the list
 * item and the position to the view model, then shows the popup.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.holder;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.downloadlist.DownloadListAdChecker;
import com.cyvolio.downloadprovider.ad.downloadlist.model.DownloadListAdFeedbackViewModel;
import com.cyvolio.downloadprovider.ad.downloadlist.model.ListADDataHolder;
import com.cyvolio.downloadprovider.ad.downloadlist.model.ListAdFeedbackInfo;
import com.cyvolio.downloadprovider.ad.downloadlist.report.ADViewReportItem;
import com.cyvolio.downloadprovider.ad.downloadlist.report.DownloadADReportHelper;
import com.cyvolio.downloadprovider.download.center.base.DLCenterHost;
import com.cyvolio.downloadprovider.download.tasklist.list.item.ItemHolder;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;

import java.util.Set;

public final class AdFeedbackHelper {

    private Context context;

    DLCenterHost holder;

    /**
     * Written by BaseAdViewHolder.bind and cleared by AdCloseReportRunnable after the row is
     * removed.
     */
    TaskListItem listItem;

    private ItemHolder listHolder;

    /**
     * Bound to the main looper, so close handling posted from the observer always runs on the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Starts at -1 and only becomes a real position once reportShown runs.
     */
    int position = -1;

    private DownloadListAdFeedbackViewModel feedbackViewModel;
    public AdFeedbackHelper(Context context, DLCenterHost holder, ItemHolder listHolder) {
        this.context = context;
        this.holder = holder;
        this.listHolder = listHolder;
        position = -1;
        // Because the view model comes from the host fragment, every helper on that fragment gets
        // the same instance and the same live data.
        this.feedbackViewModel = ViewModelProviders.of(holder.getFragment()).get(DownloadListAdFeedbackViewModel.class);

        Fragment fragment = holder.getFragment();

        this.feedbackViewModel.feedbackLiveData.observe(fragment, new FeedbackObserver(this));
    }

    public final void showFeedback(View anchor, AdItem2 item, int position) {

        // The current list item and position travel with the info, so the close handler knows
        // which row the popup was opened for.
        ListAdFeedbackInfo info = new ListAdFeedbackInfo(item, "", "download_list", "ad", listItem, position);
        feedbackViewModel.feedbackInfo = info;
        feedbackViewModel.show(anchor);
    }

    /**
     * The position is updated on every call, even when the impression is skipped, so a rebound row
     * still matches later close events.
     */
    public final void reportShown(AdItem2 item2, int position, View anchor) {
        this.position = position;
        Set<String> closedIds = ListADDataHolder.getInstance(holder.getTitle()).closedIds;
        String adId = DownloadListAdChecker.getAdKey(listHolder);
        // The set is shared per host title and keyed by the holder's ad key, so each key is
        // reported at most once. A rebind with the same key stores the position but adds no second
        // report item.
        if (!closedIds.contains(adId)) {
            closedIds.add(adId);
            DownloadADReportHelper.getInstance(holder.getTitle()).addItem(new ADViewReportItem(item2, holder.getCount(),
                String.valueOf(position), anchor));

        }
    }



}
