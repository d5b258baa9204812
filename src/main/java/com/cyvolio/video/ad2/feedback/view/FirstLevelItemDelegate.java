/*
 * Draws a first-level feedback row with a title, a description and an indicator for entries that
 * have a next level, and reports row clicks to the shared listener. Its fixed height feeds the
 * dialog's size calculation.
 */
package com.cyvolio.video.ad2.feedback.view;

import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.video.common.adapter.CommonViewHolder;
import com.cyvolio.video.common.adapter.DelegateRegistry;
import com.cyvolio.video.common.adapter.ItemDelegate;
import com.cyvolio.video.common.adapter.OnItemBindListener;
import com.cyvolio.video.home.R;

public class FirstLevelItemDelegate extends ItemDelegate
        implements View.OnClickListener , ItemHeightProvider {

    private final OnItemBindListener<FeedbackInfoItem> listener;

    public FirstLevelItemDelegate(OnItemBindListener<FeedbackInfoItem> listener) {
        this.listener = listener;

    }

    @Override
    public final CommonViewHolder onCreateViewHolder(DelegateRegistry delegateRegistry, ViewGroup viewGroup) {
        View view = View.inflate(viewGroup.getContext(), R.layout.zx_feedback_item_first, null);
        return CommonViewHolder.fromView(viewGroup.getContext(), view);
    }

    @Override
    public final void onBindViewHolder(DelegateRegistry adapter, CommonViewHolder holder, Object data, int position) {
        FeedbackInfoItem item = (FeedbackInfoItem) data;
        holder.setText(R.id.zx_feedback_spam_text, item.getTitle());
        holder.setText(R.id.zx_feedback_spam_desc_text, item.getDesc());
        if (item.isHasNext()) {
            holder.findView(R.id.tv_iv_feedback_spam).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.tv_iv_feedback_spam).setVisibility(View.GONE);
        }
        // The entry travels in the tag so onClick can pass it on without looking up a position.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(this);
        // The top divider is hidden on the first row so the list does not start with a line.
        if (position == 0) {
            holder.findView(R.id.view_feedback_item_first_top).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.view_feedback_item_first_top).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Forwards the click only when the clicked view has this id. The listener is set on the
        // item root, so the root layout must carry this id for clicks to reach the dialog.
        if (v.getId() == R.id.zx_feedback_spam_layout) {
            if(listener != null){
                listener.bind(v, (FeedbackInfoItem) v.getTag());
            }
        }
    }

    /**
     * Row height in dp, summed by FeedbackAdapter.ensureManager and converted to pixels in
     * getContentHeight.
     */
    @Override
    public final int getHeight() {
        return 66;
    }

}
