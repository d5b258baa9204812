/*
 * Adapter for the user center event list, which inflates one row layout per item and gives the
 * last row a rounded-bottom background. Binding and data storage come from RecyclerBaseAdapter;
 * the view holder fills each row from its item.
 */
package com.cyvolio.downloadprovider.personal.usercenter.eventarea;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.search.ui.adapter.RecyclerBaseAdapter;

public final class EventAreaAdapter extends RecyclerBaseAdapter {
    public EventAreaAdapter(Context context) {
        super(new AdapterContext(context));
    }

    /**
     * Returning the position as the view type gives every position its own type, so
     * onCreateViewHolder receives the row's position in i and holders are only reused at the same
     * position.
     */
    @Override
    public final int getViewType(int i) {
        return i;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.user_center_event_area_item, viewGroup, false);
        StringBuilder stringBuilder = new StringBuilder("mDatas.size()   ");
        stringBuilder.append(this.mDatas.size());
        stringBuilder.append("    viewType  ");
        stringBuilder.append(i);
        // Since i equals the position, with three items only i == 2 matches, and only that row's
        // holder gets the rounded-bottom background.
        if (this.mDatas.size() - 1 == i) {
            // The last item gets the background with rounded bottom corners
            view.findViewById(R.id.rl_event_area).setBackgroundResource(com.cyvolio.common.R.drawable.common_ripple_rectangle_bottom_corner_white_gray);
        }
        return new EventAreaViewHolder(view);
    }
}
