/*
 * Confirm button of a follow dialog: it closes the dialog, then asks the detail activity to follow
 * the stored topic id with the stored tag.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.content.DialogInterface;

final class FollowConfirmListener implements DialogInterface.OnClickListener {
    final TopicDetailActivity activity;
    final String topicId;
    final String fromTag;
    FollowConfirmListener(TopicDetailActivity activity, String topicId, String fromTag) {
        this.activity = activity;
        this.topicId = topicId;
        this.fromTag = fromTag;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.followTopic(topicId, fromTag);
    }
}
