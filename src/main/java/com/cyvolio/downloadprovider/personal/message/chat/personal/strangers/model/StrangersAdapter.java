/*
 * Adapter for the strangers list. It builds on MessageAdapter and starts from the items
 * SearchManager holds under type 2. View holder creation goes to the base adapter first. Only view
 * type 100 falls through to a stranger-specific holder inflated from its own layout.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.model;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.view.StrangersViewHolder;
import com.cyvolio.downloadprovider.personal.message.messagecenter.MessageAdapter;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.SearchManager;
import com.cyvolio.downloadprovider.personal.message.messagecenter.view.BaseMessageViewHolder;

import java.util.List;

public final class StrangersAdapter extends MessageAdapter {

    /**
     * The list is fetched from the SearchManager singleton at construction, so the adapter starts
     * from whatever type 2 items exist at that moment.
     */
    public StrangersAdapter() {
        this(SearchManager.getInstance().getItems(2));
    }

    private StrangersAdapter(List<MessageItem> data) {
        super(data);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both creation entry points share one path, so the fallback below also applies to holders
        // the RecyclerView requests.
        return createMessageViewHolder(parent, viewType);
    }

    @Override
    public final BaseMessageViewHolder createMessageViewHolder(ViewGroup viewGroup, int viewType) {
        BaseMessageViewHolder holder = super.createMessageViewHolder(viewGroup, viewType);
        // The base adapter's holder wins whenever it returns one. The stranger layout is used only
        // when the base returns null and the type is 100. Any other unhandled type still returns
        // null.
        if (holder == null) {
            switch (viewType) {
                case 100:
                    holder = new StrangersViewHolder(inflate(R.layout.list_item_message_center_stranger_chat_dialog, viewGroup));
                    break;
            }
        }
        return holder;
    }
}
