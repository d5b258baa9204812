/*
 * Removes one item after user feedback. It drops the item from the feed manager's data and appends
 * its id to the stored feedback ids. If the player is playing that row, it is released; the row is
 * then removed from the adapter, a prompt is shown, and more content is loaded when fewer than 4
 * rows remain. The id is stored even when the item is no longer in the adapter.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.homepage.choiceness.feed.FeedManager;
import com.cyvolio.downloadprovider.homepage.choiceness.data.FeedbackIdStore;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.model.FeedItemIndex;
import com.cyvolio.downloadprovider.player.autoplay.VideoPlayerManager;

import java.util.List;

/**
 * 移除列表内条目
 */
final class RemoveItemTask implements Runnable {

    final HomeChoicenessFragment fragment;
    final ChoicenessItem2 item;

    RemoveItemTask(HomeChoicenessFragment fragment, ChoicenessItem2 targetItem) {
        this.fragment = fragment;
        this.item = targetItem;
    }

    @Override
    public final void run() {
        if (item == null) {
            return;
        }

        // 1. 从数据列表中移除当前条目，并记录反馈过的 id
        FeedManager manager = fragment.feedManager;
        FeedItemIndex feedItem = item;
        manager.items.remove(feedItem);
        manager.onItemsChanged();
        FeedbackIdStore store = manager.feedbackIdStore;
        String itemId = feedItem.id;
        String savedIds = store.getFeedbackIds();
        // Ids are joined with underscores; for example, stored ids a_b and item id c are saved as
        // a_b_c.
        String prefix = !TextUtils.isEmpty(savedIds) ? savedIds + "_" : savedIds;
        // apply() writes to SharedPreferences asynchronously, so this run does not wait on disk.
        store.preferences.edit().putString("feedback_ids", prefix + itemId).apply();

        // 2. 从 adapter 中移除当前 item
        int itemIndex = fragment.adapter.indexOfItem(item);
        if (itemIndex == -1) {
            // 在界面上已经被移除
            return;
        }
        // 2.1 如果当前是在播放目标item，则需要先释放资源
        VideoPlayerManager playerMgr = fragment.playerManager;
        // The playing item's position is compared with the index found before removal. It has to
        // be released before notifyItemRemoved shifts the positions of later rows.
        if (playerMgr.playingItem != null && playerMgr.playingItem.getPosition() == itemIndex) {
            playerMgr.playingItem.release();
            playerMgr.playingItem = null;
        }
        // 2.2 正式移除
        ChoicenessAdapter adapter = fragment.adapter;
        List<ChoicenessItem2> listItems = adapter.items;
        if (listItems != null && !listItems.isEmpty() && listItems.contains(item)) {
            // The index is taken before remove, so notifyItemRemoved gets the row's old position.
            int index = listItems.indexOf(item);
            listItems.remove(item);
            adapter.notifyItemRemoved(index);
        }
        // 3. 操作提示
        fragment.refreshPromptView.showMessage("将减少类似内容");
        // 4. 如果当前列表元素不足，则触发加载更多
        if (fragment.adapter.getItemCount() < 4) {
            fragment.showLoadingFooter();
            fragment.loadMoreController.loadMore();
        }
    }
}
