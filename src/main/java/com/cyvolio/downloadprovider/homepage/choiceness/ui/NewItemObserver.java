/*
 * Handles newly created article items by putting each one at the top of both the feed manager's
 * data and the adapter's list. The list is then scrolled to the top and the fragment is told. The
 * feed manager's list is changed first and onItemsChanged is called. The adapter gets the item
 * only if its list already has entries, and the scroll and onTopItemInserted run only after that
 * insertion.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.homepage.choiceness.feed.FeedManager;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessArticleItem;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;

import java.util.List;

/**
 * 新增某条 item 时的回调
 */
final class NewItemObserver implements Observer {

    final HomeChoicenessFragment fragment;

    NewItemObserver(HomeChoicenessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable Object object) {
        // Values must be ChoicenessArticleItem, otherwise this cast throws.
        ChoicenessArticleItem item = (ChoicenessArticleItem)object;
        if (item == null) {
            return;
        }

        // 加入到数据列表的最前面
        FeedManager manager = fragment.feedManager;
        boolean modiftyPendingItems;
        if (manager.items.size() < 0) {
            modiftyPendingItems = false;
        } else {
            manager.items.add(0, item);
            manager.onItemsChanged();
            modiftyPendingItems = true;
        }
        if (!modiftyPendingItems) {
            return;
        }

        // 插入到列表的最前面
        ChoicenessAdapter adapter = fragment.adapter;
        List<ChoicenessItem2> listItems = adapter.items;
        boolean modifyListItems;
        // A null or empty adapter list is left untouched and nothing is scrolled, so the item is
        // added only to the feed manager's data.
        if (listItems != null && !listItems.isEmpty()) {
            if (listItems.size() <= 0) {
                modifyListItems = false;
            } else {
                listItems.add(0, item);
                // notifyItemInserted(0) adds just the new row instead of rebinding the whole list.
                adapter.notifyItemInserted(0);
                modifyListItems = true;
            }
        } else {
            modifyListItems = false;
        }

        if (!modifyListItems) {
            return;
        }

        fragment.recyclerView.smoothScrollToPosition(0);
        fragment.onTopItemInserted();
    }
}
