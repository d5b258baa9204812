/*
 * Draws a second-level reason with a selection mark taken from the entry's selected flag, and
 * reports row clicks to the shared listener, which moves the selection.
 */
package com.cyvolio.video.ad2.feedback.view;

import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.video.common.adapter.CommonViewHolder;
import com.cyvolio.video.common.adapter.DelegateRegistry;
import com.cyvolio.video.common.adapter.ItemDelegate;
import com.cyvolio.video.common.adapter.OnItemBindListener;
import com.cyvolio.video.home.R;

public class SecondLevelItemDelegate extends ItemDelegate implements View.OnClickListener , ItemHeightProvider{
    private final OnItemBindListener<FeedbackInfoItem> listener;

    public SecondLevelItemDelegate(OnItemBindListener<FeedbackInfoItem> listener) {
        this.listener = listener;

    }

    @Override
    public final CommonViewHolder onCreateViewHolder(DelegateRegistry delegateRegistry, ViewGroup viewGroup) {
        View view = View.inflate(viewGroup.getContext(), R.layout.zx_feedback_item_second, null);
        return CommonViewHolder.fromView(viewGroup.getContext(), view);
    }

    @Override
    public final void onBindViewHolder(DelegateRegistry adapter, CommonViewHolder holder, Object data, int position) {
        FeedbackInfoItem item = (FeedbackInfoItem) data;
        holder.setText(R.id.tv_feedback_spam_reason, item.getTitle());
        // The mark follows the entry's flag on every bind, so notifyDataSetChanged after a
        // selection change redraws all the marks.
        if (item.isSelected()) {
            holder.findView(R.id.iv_feedback_spam_reason).setSelected(true);
        } else {
            holder.findView(R.id.iv_feedback_spam_reason).setSelected(false);
        }
        // The entry travels in the tag so onClick can pass it on without looking up a position.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(this);
        // The top divider is hidden on the first row only.
        if (position == 0) {
            holder.findView(R.id.view_feedback_item_second_top).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.view_feedback_item_second_top).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Forwards the click only when the clicked view has this id; since the listener is on the
        // item root, the root layout must carry it.
        if (v.getId() == R.id.rl_feedback_spam_reason) {
            if (listener != null) {
                listener.bind(v, (FeedbackInfoItem) v.getTag());
            }
        }
    }

    @Override
    public final int getHeight() {
        // Row height in dp; five reasons give 230, to which getContentHeight adds the input block.
        return 46;
    }

}
