/*
 * Routes row clicks from both item delegates to BaseFeedbackDialog.handleItemClick, which expands
 * a first-level entry, reports it, or updates the second-level selection.
 */
package com.cyvolio.video.ad2.feedback.view;

import android.view.View;

import com.cyvolio.video.common.adapter.OnItemBindListener;

final class ItemClickDelegate implements OnItemBindListener {

    final BaseFeedbackDialog dialog;

    ItemClickDelegate(BaseFeedbackDialog base) {
        dialog = base;
    }


    @Override
    public final void bind(View view, Object item) {
        FeedbackInfoItem info = (FeedbackInfoItem) item;
        BaseFeedbackDialog.handleItemClick(dialog, info);
    }

}
