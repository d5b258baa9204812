/*
 * Feedback dialog with two first-level entries: one is reported directly, and the other expands
 * into five reasons with a text box. Both kinds of result are forwarded to a FeedbackListener.
 */
package com.cyvolio.video.ad2.feedback.view;

import android.view.View;

import com.cyvolio.video.home.R;

import java.util.ArrayList;
import java.util.List;

public final class SpamFeedbackDialog extends BaseFeedbackDialog {

    /**
     * Set by the caller after construction; while it is null, item clicks and submits are dropped.
     */
    public FeedbackListener listener;

    public SpamFeedbackDialog(View anchorView) {
        super(anchorView);
    }

    /**
     * Runs during the base constructor, so it uses nothing but getContext.
     */
    @Override
    protected final List<FeedbackInfoItem> buildItems() {
        List<FeedbackInfoItem> items = new ArrayList<FeedbackInfoItem>();
        // Has no children and hasNext is false, so a click goes straight to onItemClick.
        items.add(new FeedbackInfoItem(FeedbackInfoItem.TYPE.FIRST,
                getContext().getString(R.string.zx_feedback_not_interested),
                getContext().getString(R.string.zx_feedback_not_interested_description), false, false, 0, null));

        List<FeedbackInfoItem> secondLayerList = new ArrayList<FeedbackInfoItem>();
        secondLayerList.add(new FeedbackInfoItem(FeedbackInfoItem.TYPE.SECOND,
                getContext().getString(R.string.zx_ad_feedback_spam_reason1), null, false, false, 1, null));
        secondLayerList.add(new FeedbackInfoItem(FeedbackInfoItem.TYPE.SECOND,
                getContext().getString(R.string.zx_ad_feedback_spam_reason2), null, false, false, 2, null));
        secondLayerList.add(new FeedbackInfoItem(FeedbackInfoItem.TYPE.SECOND,
                getContext().getString(R.string.zx_ad_feedback_spam_reason3), null, false, false, 3, null));
        secondLayerList.add(new FeedbackInfoItem(FeedbackInfoItem.TYPE.SECOND,
                getContext().getString(R.string.zx_ad_feedback_spam_reason4), null, false, false, 4, null));
        // This reason starts selected, so a selection already exists when the list opens and
        // submit needs only more than six characters of text.
        secondLayerList.add(new FeedbackInfoItem(FeedbackInfoItem.TYPE.SECOND,
                getContext().getString(R.string.zx_ad_feedback_spam_reason5), null, false, true, 6, null));
        // hasNext is true and the reason list is attached, so a click expands the panel instead of
        // reporting the entry.
        items.add(new FeedbackInfoItem(FeedbackInfoItem.TYPE.FIRST,
                getContext().getString(R.string.zx_feedback_spam), getContext().getString(R.string.zx_feedback_spam_description), true, false, 6,
                secondLayerList));
        return items;

    }

    @Override
    protected final void onItemClick(BaseFeedbackDialog dialog, FeedbackInfoItem item) {
        if (listener != null) {
            listener.onItemClick(dialog, item);
        }
    }

    @Override
    protected final void onSubmit(BaseFeedbackDialog dialog, FeedbackInfoItem selectedItem, String customFeedback) {
        if (listener != null) {
            listener.onSubmit(dialog, selectedItem, customFeedback);
        }
    }
}
