/*
 * Handles the confirm button of the delete dialog. It clears both data flags and queues two write
 * tasks, FavoriteSyncTask with the adapter's collections and HistorySyncTask with its histories,
 * each reloading the fragment through its callback when done. It then reports the titles and URLs
 * of the items given to the constructor, leaves edit mode in the host activity and dismisses the
 * dialog. The report uses those items, not the adapter lists.
 */
package com.cyvolio.downloadprovider.web.website.fragment;

import android.content.DialogInterface;

import com.cyvolio.common.commonview.dialog.CommonAlertDialog;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.download.center.DownloadCenterActivity;
import com.cyvolio.downloadprovider.search.util.SearchReporter;
import com.cyvolio.downloadprovider.web.website.activity.DownloadTabWebsiteActivity;
import com.cyvolio.downloadprovider.web.website.adapter.WebsiteAdapter;
import com.cyvolio.downloadprovider.web.website.manager.FavoriteSyncTask;
import com.cyvolio.downloadprovider.web.website.manager.HistorySyncTask;
import com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager;
import com.cyvolio.downloadprovider.web.website.model.WebsiteRecord;

import java.util.List;
import java.util.Objects;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    final CollectionAndHistoryFragment fragment;
    /**
     * Cast to List<WebsiteRecord> in onClick, so every element must be a WebsiteRecord.
     */
    final List items;
    final CommonAlertDialog dialog;

    public DeleteClickListener(CollectionAndHistoryFragment fragment, List list, CommonAlertDialog dialog) {
        this.fragment = fragment;
        this.items = list;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WebsiteAdapter fragmentAdapter = this.fragment.adapter;
        if (fragmentAdapter != null) {
            // Clearing the flags makes loadDataIfVisible treat the page as empty until
            // InitDataRunnable reloads and sets them again.
            this.fragment.hasCollectionData = false;
            this.fragment.hasHistoryData = false;
            List<WebsiteRecord> collections = fragmentAdapter.getCollections();
            List<WebsiteRecord> histories = this.fragment.adapter.getHistories();
            WebsiteFavoriteManager collectionManager = WebsiteFavoriteManager.getInstance();
            WebsiteFavoriteManager.FavoriteAddCallback collectionRefreshCallback = new CollectionRefreshCallback(this.fragment);
            // Both tasks go to the same executeWrite queue, collections first and histories
            // second.
            ThreadPools.SerialExecutors.executeWrite(new FavoriteSyncTask(collectionManager, collections, collectionRefreshCallback));
            WebsiteFavoriteManager historyManager = WebsiteFavoriteManager.getInstance();
            WebsiteFavoriteManager.FavoriteCancelCallback dataChangeListener = new DataChangeListener(this.fragment);
            ThreadPools.SerialExecutors.executeWrite(new HistorySyncTask(historyManager, histories, dataChangeListener));
        }
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilder2 = new StringBuilder();
        for (WebsiteRecord websiteRecord : (List<WebsiteRecord>) this.items) {
            // Each value is preceded by ";" and substring(1) later drops the first one. Example:
            // titles "A" and "B" give ";A;B", which becomes "A;B".
            stringBuilder.append(";");
            stringBuilder.append(websiteRecord.getTitle());
            stringBuilder2.append(";");
            stringBuilder2.append(websiteRecord.getUrl());
        }
        // An empty item list gives "". A single item whose text is empty gives ";" of length 1,
        // which also becomes "".
        String substring = stringBuilder.length() > 1 ? stringBuilder.substring(1) : "";
        String substring2 = stringBuilder2.length() > 1 ? stringBuilder2.substring(1) : "";
        // Only page types 1000 and 1001 are reported; other types skip reporting.
        switch (this.fragment.pageType) {
            case 1000:
                SearchReporter.reportAction("delete", substring, substring2, this.fragment.from, "collect");
                break;
            case 1001:
                SearchReporter.reportAction("delete", substring, substring2, this.fragment.from, "history");
                break;
        }
        // DownloadCenterActivity only leaves edit mode, while DownloadTabWebsiteActivity also
        // refreshes its edit state.
        if (this.fragment.getActivity() instanceof DownloadCenterActivity) {
            ((DownloadCenterActivity) Objects.requireNonNull(this.fragment.getActivity())).exitEditMode();
        } else if (this.fragment.getActivity() instanceof DownloadTabWebsiteActivity) {
            DownloadTabWebsiteActivity downloadTabWebsiteActivity = (DownloadTabWebsiteActivity) Objects.requireNonNull(this.fragment.getActivity());
            downloadTabWebsiteActivity.exitEditMode();
            downloadTabWebsiteActivity.refreshEditState();
        }
        this.dialog.dismiss();
    }
}
