/*
 * Applies the lists that InitDataRunnable posts to the fragment's SafeHandler; messages without a
 * List are dropped. Page type 1001 sends the list to setHistoryData. For 1002 and 1003, message 1
 * sets isCollectionCardShow and message 2 sets isHistoryCardShow and the history data. Every other
 * page type, including 1000, replaces the adapter items. Each List message then notifies
 * loadingCallback and calls loadDataIfVisible.
 */
package com.cyvolio.downloadprovider.web.website.fragment;

import android.os.Message;

import com.cyvolio.common.androidutil.HandlerHelper.HandlerCallback;
import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.web.website.adapter.WebsiteAdapter;

import java.util.List;

final class MessageHandlerCallback implements HandlerCallback {
    final CollectionAndHistoryFragment fragment;

    MessageHandlerCallback(CollectionAndHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        new StringBuilder("handleMessage, msg : ").append(message);
        if (message == null || !(message.obj instanceof List)) {
            String tag = CollectionAndHistoryFragment.TAG;
            return;
        }
        List list = (List) message.obj;
        String tag = CollectionAndHistoryFragment.TAG;
        new StringBuilder("mWebsiteBaseInfos : ").append(list);
        // Only the collection message and other page types replace the adapter items
        updateItems:
        {
            // For these two types, each card flag records whether its list is non-empty.
            if (this.fragment.pageType == 1002 || this.fragment.pageType == 1003) {
                tag = CollectionAndHistoryFragment.TAG;
                switch (message.what) {
                    case 1:
                        this.fragment.isCollectionCardShow = !CollectionUtils.isEmpty(list);
                        String collectionTag = CollectionAndHistoryFragment.TAG;
                        new StringBuilder("isCollectionCardShow : ").append(this.fragment.isCollectionCardShow);
                        // This plain break leaves only the switch, so message 1 continues into the
                        // item replacement below.
                        break;
                    case 2:
                        this.fragment.isHistoryCardShow = !CollectionUtils.isEmpty(list);
                        String historyTag = CollectionAndHistoryFragment.TAG;
                        new StringBuilder("isHistoryCardShow : ").append(this.fragment.isHistoryCardShow);
                        this.fragment.adapter.setHistoryData(list);
                        // The labelled break skips item replacement, and the history list goes
                        // only to setHistoryData.
                        break updateItems;
                    default:
                        break updateItems;
                }
            } else if (this.fragment.pageType == 1001) {
                String pageTag = CollectionAndHistoryFragment.TAG;
                new StringBuilder("mPageType : ").append(this.fragment.pageType);
                this.fragment.adapter.setHistoryData(list);
                break updateItems;
            }
            WebsiteAdapter fragmentAdapter = this.fragment.adapter;
            if (list != null) {
                // Items are cleared and then refilled so the adapter holds exactly the new list
                // before it redraws.
                fragmentAdapter.dataHolder.items.clear();
                fragmentAdapter.dataHolder.items.addAll(list);
            }
            fragmentAdapter.notifyDataSetChanged();
        }
        // Reached for every List message, whichever branch ran.
        if (this.fragment.loadingCallback != null) {
            this.fragment.loadingCallback.onDataLoaded();
        }
        new StringBuilder("handleMessage   mHasHistoryData   ").append(this.fragment.hasHistoryData).append("   mHasCollectionData  ").append(this.fragment.hasCollectionData).append("       mType   ").append(this.fragment.pageType);
        // Runs last so that the status views reflect the flags InitDataRunnable set before it
        // posted the message.
        this.fragment.loadDataIfVisible();
    }
}
