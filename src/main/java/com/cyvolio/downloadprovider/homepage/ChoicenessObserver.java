/*
 * Observer that tells the home fragment its featured item changed whenever a non-null article item
 * arrives; null values are dropped without any call.
 */
package com.cyvolio.downloadprovider.homepage;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessArticleItem;

/**
 * DOC 监听 精选article 更新,提醒精选 item更新
 */
final class ChoicenessObserver implements Observer<ChoicenessArticleItem> {
    final HomeFragment fragment;

    ChoicenessObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable final ChoicenessArticleItem articleItem) {
        if (articleItem != null)  {
            fragment.onChoicenessItemChanged();
        }
    }
}
