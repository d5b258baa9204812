/*
 * Adapter for the feedback list. It holds the current list of beans, registers one delegate per
 * level, and gives the dialog the total row height and the selected entry. The dialog reads and
 * replaces items directly for the back control and for selection updates.
 */
package com.cyvolio.video.ad2.feedback.view;

import com.cyvolio.video.common.adapter.DelegateRegistry;
import com.cyvolio.video.common.adapter.ItemDelegate;
import com.cyvolio.video.common.adapter.MultiTypeAdapter;
import com.cyvolio.video.common.adapter.MutilAdapterBean;
import com.cyvolio.video.common.adapter.OnItemBindListener;

import java.util.List;

public final class FeedbackAdapter extends MultiTypeAdapter {

    /**
     * Stored as given, not copied, and BaseFeedbackDialog keeps the previous reference as its
     * saved list. It is null until the first setItems.
     */
    List<MutilAdapterBean> items;

    private OnItemBindListener<FeedbackInfoItem> listener;

    public FeedbackAdapter(OnItemBindListener<FeedbackInfoItem> listener) {
        this.listener = listener;

    }


    @Override
    public final MutilAdapterBean getItemBean(int i) {
        return items.get(i);
    }

    @Override
    public final int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * Both delegates share the one listener, so clicks from either level reach the same handler.
     */
    @Override
    public final DelegateRegistry createDelegateManager() {
        DelegateRegistry delegateRegistry = new DelegateRegistry();

        ItemDelegate itemDelegate = new FirstLevelItemDelegate(listener);
        delegateRegistry.register(itemDelegate);
        delegateRegistry.register(new SecondLevelItemDelegate(listener));

        return delegateRegistry;
    }

    public final void setItems(List<MutilAdapterBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Sums getHeight over the delegate for each row's type, and each registered delegate
     * implements ItemHeightProvider. For example, two first-level rows give 66 + 66 = 132. Rows
     * with no delegate add nothing, and a null list gives 0.
     */
    public final int ensureManager() {
        if (items == null) {
            return 0;
        }
        int height = 0;
        for (int i = 0; i < items.size(); i++) {
            ItemDelegate delegate = getDelegate(items.get(i).getType());
            if (delegate != null) {
                height = height + ((ItemHeightProvider) delegate).getHeight();
            }
        }
        return height;
    }

    /**
     * Returns the first selected entry in list order, or null.
     */
    public final FeedbackInfoItem getSelectedItem() {
        if (items == null) {
            return null;
        }
        for (MutilAdapterBean data :
                items) {
            if (data.getData() instanceof FeedbackInfoItem) {
                FeedbackInfoItem item = (FeedbackInfoItem) data.getData();
                if (item.isSelected()) {
                    return item;
                }
            }
        }

        return null;
    }

}
