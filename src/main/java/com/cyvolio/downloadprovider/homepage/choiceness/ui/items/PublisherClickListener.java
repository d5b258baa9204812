/*
 * Click handler for the publisher name and avatar. It opens the publisher page with the item's id,
 * name and avatar, marked as coming from the homepage, and then reports the click using the item's
 * kind and the item view's content type.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.items;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;
import com.cyvolio.downloadprovider.personal.user.account.AccountLoginLauncher;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;

final class PublisherClickListener implements View.OnClickListener {
    final ChoicenessVoiceItemView itemView;
    final ChoicenessItem2 item;
    PublisherClickListener(ChoicenessVoiceItemView choicenessVoiceItemView, ChoicenessItem2 choicenessItem) {
        this.itemView = choicenessVoiceItemView;
        this.item = choicenessItem;
    }

    @Override
    public final void onClick(View v) {
        // Long.valueOf throws NumberFormatException if publisherId is not a decimal long, and in
        // that case neither the page opens nor the click report below is sent.
        AccountLoginLauncher.openPublisherPage(itemView.getContext(), Long.valueOf(item.publisherId).longValue(), "rad", item.publisherName, item.publisherAvatar, PublisherActivity.From.HOMEPAGE);
        ChoicenessReporter.reportPublisherClick(item.itemType.getKind(), itemView.getReportContentType());
    }
}
