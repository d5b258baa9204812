/*
 * Click handler for the body of a voice item, created fresh in each bindData with that bind's item
 * and adapter position. On a click it runs IdParser.parse on the publisher id and then reports the
 * click through ChoicenessReporter.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.items;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;
import com.cyvolio.downloadprovider.util.IdParser;

final class ContentClickListener implements View.OnClickListener {
    final ChoicenessVoiceItemView itemView;
    final ChoicenessItem2 item;
    /**
     * The position is captured at bind time, so the report carries the adapter position the item
     * had when it was bound.
     */
    final int position;

    ContentClickListener(ChoicenessVoiceItemView choicenessVoiceItemView, ChoicenessItem2 choicenessItem, int i) {
        this.itemView = choicenessVoiceItemView;
        this.item = choicenessItem;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        IdParser.parse(item.publisherId);
        ChoicenessReporter.reportItemClick(position, item);
    }
}
