/*
 * Base view holder for ad rows in the download list, deciding per bind whether to hide, show or
 * load an ad. bind checks the tab switch and the clicked set, then a cache of ads per tab, and
 * otherwise resets the views and starts one load per ad key. A loaded ad reaches onAdLoaded, which
 * hands it to the subclass's bindAd only while the activity is alive. Removal always clears the
 * list-ad load tag, then posts the actual removal to the card view. The feedback helper created
 * here shares the host and receives the bound list item.
 */
package com.cyvolio.downloadprovider.ad.downloadlist.holder;

import android.annotation.TargetApi;
import android.view.View;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.downloadcenter.AdIndexMapper;
import com.cyvolio.downloadprovider.ad.downloadlist.DownloadListADConst;
import com.cyvolio.downloadprovider.ad.downloadlist.DownloadListAdChecker;
import com.cyvolio.downloadprovider.ad.downloadlist.ListItemADClient;
import com.cyvolio.downloadprovider.ad.downloadlist.loader.AdLoadTask;
import com.cyvolio.downloadprovider.ad.downloadlist.loader.DefaultAdLoader;
import com.cyvolio.downloadprovider.ad.downloadlist.model.ListADDataHolder;
import com.cyvolio.downloadprovider.ad.downloadlist.report.ADPVReportItem;
import com.cyvolio.downloadprovider.ad.downloadlist.report.DownloadADReportHelper;
import com.cyvolio.downloadprovider.ad.downloadlist.report.ListADPVReportItem;
import com.cyvolio.downloadprovider.download.center.newcenter.DLCenterPageBaseFragment;
import com.cyvolio.downloadprovider.download.center.base.DLCenterHost;
import com.cyvolio.downloadprovider.download.center.base.LOAD_TAG;
import com.cyvolio.downloadprovider.download.tasklist.list.item.ItemHolder;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;

import java.util.Map;
import java.util.Set;

public abstract class BaseAdViewHolder extends ItemHolder {


    protected TaskListItem listItem;
    protected AdFeedbackHelper feedbackHelper;

    public BaseAdViewHolder(View itemView, DLCenterHost host) {
        super(itemView);
        this.host = host;
        this.feedbackHelper = new AdFeedbackHelper(itemView.getContext(), host, this);
    }

    /**
     * isDestroyed needs API 17. The activity is checked for null, destroyed and finishing before
     * binding, so an ad that loads late never touches views of a dead screen.
     */
    @TargetApi(17)
    @Override
    public final void onAdLoaded(AdItem2 item) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isDestroyed()) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }

        if (item == null) {
            return;
        }

        bindAd(item);
    }

    @Override
    public final void bind(TaskListItem item) {
        super.bind(item);

        this.listItem = item;
        // The helper needs the same item for feedback info and for removal on close.
        this.feedbackHelper.listItem = listItem;

        ListItemADClient client = ListItemADClient.getInstance(getListKey());
        String adId = DownloadListAdChecker.getAdKey(this);
        Set<String> clickedIds = ListADDataHolder.getInstance(getListKey()).clickedIds;

        // The SSP position id only feeds page-view reports. It stays an empty string when the tab
        // has no mapping.
        ADConst.THUNDER_AD_INFO mappping = DownloadListADConst.DownloadListSSPAdMapping.getThunderAdInfo(getTabIndex());
        String sspId = "";
        if (mappping != null) {
            sspId = mappping.mPositionId;
        }

        // The checks run in order: switch off, then already clicked, then cached ad, then load.
        // The first one that applies ends bind.
        if (!DownloadListAdChecker.isSwitchOn(getTabIndex())) {
            DownloadADReportHelper.getInstance(client.getReportKey()).addItem(new ADPVReportItem(getTabIndex(), getAdPosition(), sspId, "switch off"));
            removeAd();
            return;
        }

        // An ad key that has been clicked, or marked by DefaultAdLoader, is removed rather than
        // shown again.
        if (clickedIds.contains(adId)) {
            DownloadADReportHelper.getInstance(client.getReportKey()).addItem(new ADPVReportItem(getTabIndex(), getAdPosition(), sspId, "remove failed"));
            removeAd();
            return;
        }

        // A cached ad for this key is shown at once without another load.
        Map<String, AdItem2> ads = ListADDataHolder.getInstance(getListKey()).getAds(getTabIndex());
        AdItem2 item2 = null;
        if (ads != null) {
            item2 = ads.get(DownloadListAdChecker.getAdKey(this));
        }
        if (item2 != null) {
            onAdLoaded(item2);
            return;
        }

        // The views are hidden before a load, so a recycled holder never shows the previous row's
        // ad while it waits.
        reset();

        Set<String> adIds = ListADDataHolder.getInstance(getListKey()).adIds;

        // The key is added before the load starts, so rebinding the same key while the load runs
        // sends no second page-view report and starts no second task.
        if (!adIds.contains(DownloadListAdChecker.getAdKey(this))) {
            adIds.add(DownloadListAdChecker.getAdKey(this));
            DownloadADReportHelper.getInstance(client.getReportKey()).addItem(new ListADPVReportItem(this, sspId));

            DefaultAdLoader loader = new DefaultAdLoader(this);
            AdLoadTask loaderTask = new AdLoadTask(this);
            loaderTask.setAdLoader(loader);
            loaderTask.start();
        }
    }

    @Override
    public final int getTabIndex() {
        return AdIndexMapper.getIndex(host.getCount());
    }

    public abstract void bindAd(AdItem2 item);

    /**
     * Converts the list item's 0-based Integer index to a 1-based position. For example, index 4
     * gives 5, and a null item or a non-Integer index gives 1.
     */
    @Override
    public final int getAdPosition() {
        int position = 1;
        if (listItem != null && listItem.index instanceof Integer) {
            position = (int) listItem.index + 1;
        }
        return position;
    }

    /**
     * The load tag is dropped at once, but the row is removed later by a runnable posted to the
     * card view, not inside the current call.
     */
    @Override
    public final void removeAd() {
        DLCenterPageBaseFragment fragment = (DLCenterPageBaseFragment) host.getFragment();
        fragment.getLoadTags().remove(LOAD_TAG.LOAD_LIST_AD);
        cardView.post(new AdRemoveRunnable(this));
    }

}
