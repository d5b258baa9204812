package com.cyvolio.downloadprovider.homepage.choiceness.ui.base;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ChoicenessAdapter;

/**
 * A row view of the home feed: ChoicenessAdapter hands it the item of its position on each bind.
 */
public interface ChoicenessItemView {
    void bindData(int position, ChoicenessAdapter adapter, int viewType, View reportView, ChoicenessItem2 item);
}
