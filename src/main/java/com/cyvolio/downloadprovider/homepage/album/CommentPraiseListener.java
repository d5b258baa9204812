/*
 * Handles a like action reported for an id. When the id matches the loaded album, it updates the
 * album's like state and the adapter: the like count becomes the reported count plus one, the like
 * view is refreshed, a logged-in user is placed at the front of the adapter's recommendList, and
 * the album item row is redrawn if it is present.
 */
package com.cyvolio.downloadprovider.homepage.album;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.homepage.recommend.model.LikeUserInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.interaction.like.ActionListener;

import java.util.LinkedList;

final class CommentPraiseListener implements ActionListener {
    final AlbumDetailActivity activity;

    CommentPraiseListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(String id, int count) {
        if (activity.isDataMissing()) {
            return;
        }

        // An action for any other id is ignored.
        if (TextUtils.equals(id, activity.albumInfo.id)) {
            // For example, a count of 5 sets likeCount to 6 and marks the album as liked.
            activity.albumInfo.likeCount = count + 1;
            activity.albumInfo.liked = true;
            activity.updateLikeView();
            AlbumCommentAdapter adapter = activity.adapter;
            if (LoginHelper.isLoggedIn()) {

                LoginHelper helper = LoginHelper.getInstance();
                LikeUserInfo info = new LikeUserInfo();
                info.userId = LoginHelper.getUserId();
                info.nickname = helper.userInfo.getNickName();
                info.liked = true;
                info.avatarUrl = helper.userInfo.getAvatarUrl();
                info.kind = helper.userInfo.getKind();

                // recommendList is created only when first needed, and the new entry is inserted
                // at index 0 so the current user is listed first.
                if (adapter.recommendList == null) {
                    adapter.recommendList = new LinkedList<>();
                }
                adapter.recommendList.add(0, info);

            }
            // The row is redrawn only when albumItem is actually in items; an index of -1 is
            // skipped.
            if (adapter.albumItem != null) {
                int index = adapter.items.indexOf(adapter.albumItem);
                if (index >= 0) {
                    adapter.notifyItemChanged(index);
                }
            }
        }
    }
}
