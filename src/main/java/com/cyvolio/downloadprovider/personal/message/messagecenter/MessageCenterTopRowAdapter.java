/*
 * Adapter for the message center's top row of entries, built over the list it is given. Like the
 * main list adapter, it lets BaseMessageAdapter create a holder first and supplies its own only
 * when the base class returns null.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter;

import android.view.ViewGroup;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.messagecenter.view.ActivityMessageViewHolder;
import com.cyvolio.downloadprovider.personal.message.messagecenter.view.BaseMessageViewHolder;
import com.cyvolio.downloadprovider.personal.message.messagecenter.view.ServiceMessageViewHolder;
import com.cyvolio.downloadprovider.personal.message.messagecenter.view.TopRowEntryViewHolder;
import com.cyvolio.downloadprovider.personal.message.messagecenter.view.TopRowItemViewHolder;

import java.util.List;

public final class MessageCenterTopRowAdapter extends BaseMessageAdapter {
    public MessageCenterTopRowAdapter(List list) {
        super(list);
    }

    @Override
    public final BaseMessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // A non-null holder from the base class is used for every view type.
        BaseMessageViewHolder holder = super.onCreateViewHolder(viewGroup, i);
        if (holder == null) {
            // Types 1, 3, 4 and 5 all inflate the same top-row item layout and differ only in the
            // holder class bound to it; any other type returns the base result, null.
            switch (i) {
                case 1:
                    return new TopRowItemViewHolder(inflate(R.layout.list_item_message_center_top_row_item, viewGroup));
                case 3:
                    return new ServiceMessageViewHolder(inflate(R.layout.list_item_message_center_top_row_item, viewGroup));
                case 4:
                    return new TopRowEntryViewHolder(inflate(R.layout.list_item_message_center_top_row_item, viewGroup));
                case 5:
                    return new ActivityMessageViewHolder(inflate(R.layout.list_item_message_center_top_row_item, viewGroup));
                default:
                    return holder;
            }
        }
        return holder;
    }
}
