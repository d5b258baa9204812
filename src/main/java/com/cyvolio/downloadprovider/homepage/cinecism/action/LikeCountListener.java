/*
 * Applies a like result to the owning block's item when the reported id matches it, then asks the
 * block to update the shown count.
 */
package com.cyvolio.downloadprovider.homepage.cinecism.action;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.interaction.like.ActionListener;
import com.cyvolio.downloadprovider.homepage.cinecism.data.CinecismInfo;

final class LikeCountListener implements ActionListener {
    final CinecismBlock owner;

    LikeCountListener(CinecismBlock owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(String resId, int count) {
        if (owner.data != null && owner.context != null) {
            CinecismInfo cinecismInfo = owner.data.cinecismInfo;
            if (TextUtils.equals(resId, cinecismInfo.id)) {
                // Stores one more than the reported count, so a report of 5 leaves likeCount at 6.
                cinecismInfo.likeCount = count + 1;
                cinecismInfo.liked = true;
                CinecismBlock.updateLikeCount(owner.context, cinecismInfo);
            }
        }
    }
}
