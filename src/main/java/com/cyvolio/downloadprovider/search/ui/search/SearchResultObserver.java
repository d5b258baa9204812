/*
 * A LiveData observer that casts each emitted value to a List and hands it to the search content
 * fragment, which shows it as hot topics.
 */
package com.cyvolio.downloadprovider.search.ui.search;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import java.util.List;

final class SearchResultObserver implements Observer {
    final SearchContentFragment owner;

    SearchResultObserver(SearchContentFragment searchContentFragment) {
        owner = searchContentFragment;
    }

    @Override
    public final void onChanged(@Nullable Object obj) {
        // A null emission casts to null and is passed on unchanged to showHotTopics.
        List list = (List) obj;
        String str = SearchContentFragment.TAG;
        owner.showHotTopics(list);
    }
}
