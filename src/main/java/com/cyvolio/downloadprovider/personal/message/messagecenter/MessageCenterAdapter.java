/*
 * Adapter for the message-center list whose no-argument constructor binds it to the messages list
 * of the MessageCenterDataManager singleton. When creating view holders it lets BaseMessageAdapter
 * try first, and it builds its own holders only for the view types the base class leaves
 * unhandled.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter;

import android.view.ViewGroup;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.messagecenter.data.MessageCenterDataManager;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;
import com.cyvolio.downloadprovider.personal.message.messagecenter.view.AcquaintanceChatViewHolder;
import com.cyvolio.downloadprovider.personal.message.messagecenter.view.BaseMessageViewHolder;
import com.cyvolio.downloadprovider.personal.message.messagecenter.view.NoticeCenterViewHolder;
import com.cyvolio.downloadprovider.personal.message.messagecenter.view.TitledNoticeViewHolder;
import com.cyvolio.downloadprovider.personal.message.messagecenter.view.TopRowViewHolder;

import java.util.List;

public final class MessageCenterAdapter extends BaseMessageAdapter {
    public MessageCenterAdapter() {
        // Uses the data manager singleton's messages list as the rows.
        this(MessageCenterDataManager.getInstance().messages);
    }

    /** An adapter over the given rows (MessageCenterItems and chat dialogs). */
    public MessageCenterAdapter(List<? extends MessageItem> list) {
        super(list);
    }

    @Override
    public final BaseMessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The base class gets first pick, so any non-null holder it returns is used as is, even
        // for types 2, 6, 8 and 100.
        BaseMessageViewHolder holder = super.onCreateViewHolder(viewGroup, i);
        if (holder == null) {
            // View type 2 gives a titled notice row, 6 the top row, 8 the notice center and 100 an
            // acquaintance chat dialog, each with its own layout; any other type returns the base
            // result, which is null here.
            switch (i) {
                case 2:
                    return new TitledNoticeViewHolder(inflate(R.layout.list_item_message_center_hi, viewGroup));
                case 6:
                    return new TopRowViewHolder(inflate(R.layout.list_item_message_center_top_row, viewGroup));
                case 8:
                    return new NoticeCenterViewHolder(inflate(R.layout.list_item_message_center_notice, viewGroup));
                case 100:
                    return new AcquaintanceChatViewHolder(inflate(R.layout.list_item_message_center_acquaintance_chat_dialog, viewGroup));
                default:
                    return holder;
            }
        }
        return holder;
    }
}
