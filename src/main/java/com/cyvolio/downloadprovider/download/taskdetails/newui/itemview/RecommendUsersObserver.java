/*
 * Fills the four recommended-user cards each time the view model's user list changes. If the list
 * is null or holds fewer than four users, it shows the error view and hides the refresh button.
 * Otherwise it binds the first four users to the holder's card views, attaches avatar, name and
 * follow listeners that carry the card index, and shows the refresh button. Both branches end by
 * stopping the loading animation.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.widget.FollowBtnView;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import java.util.List;

final class RecommendUsersObserver implements Observer {
    final UserRecommendViewHolder host;

    RecommendUsersObserver(UserRecommendViewHolder userRecommendViewHolder) {
        this.host = userRecommendViewHolder;
    }

    @Override
    public final void onChanged(@Nullable Object obj) {
        List<VideoUserInfo> list = (List) obj;
        // Four is the number of card views the holder creates. A list of five or more binds only
        // its first four entries, and a null list is handled like a short one.
        if (list == null || list.size() < 4) {
            this.host.errorView.setVisibility(0);
            this.host.refreshButton.setVisibility(8);
        } else {
            // The index i is both the card slot and the position passed to every listener for
            // reporting.
            for (int i = 0; i < 4; i++) {
                View view = this.host.recommendItemViews.get(i);
                VideoUserInfo videoUserInfo = list.get(i);
                ImageView avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
                // The returned instance is discarded, and loadImage is called statically on the
                // next line.
                ChoicenessImageLoader.getInstance();
                ChoicenessImageLoader.loadImage(videoUserInfo.getPortraitUrl(), avatarView);
                TextView textView = (TextView) view.findViewById(R.id.tv_user_name);
                textView.setText(videoUserInfo.getNickname());
                avatarView.setOnClickListener(new UserAvatarClickListener(this.host, videoUserInfo, i));
                textView.setOnClickListener(new UserNameClickListener(this.host, videoUserInfo, i));
                // The live badge is VISIBLE (0) only while the user is living, and GONE (8)
                // otherwise.
                view.findViewById(R.id.iv_living_icon).setVisibility(videoUserInfo.getLiveExtra().isLiving() ? 0 : 8);
                FollowBtnView followBtnView = (FollowBtnView) view.findViewById(R.id.btn_follow);
                followBtnView.setDrawableId(R.drawable.follow_btn_normal_drawable);
                followBtnView.setUserInfo(videoUserInfo);
                // A uid that is null or not numeric counts as zero. A uid of zero or
                // less always keeps the follow button shown.
                long parseLong;
                try {
                    parseLong = Long.parseLong(videoUserInfo.getUid());
                } catch (NumberFormatException e) {
                    parseLong = 0;
                }
                if (parseLong <= 0) {
                    followBtnView.setVisibility(0);
                } else {
                    LoginHelper.getInstance();
                    // no follow button for the signed-in user
                    if (parseLong == LoginHelper.getUserId()) {
                        followBtnView.setVisibility(8);
                    } else {
                        followBtnView.setVisibility(0);
                    }
                }
                // Each time a card is rebound, a new follow listener replaces the one from the
                // card's previous binding.
                followBtnView.setFollowListener(new FollowActionListener(this.host, i, videoUserInfo));
            }
            this.host.errorView.setVisibility(8);
            this.host.refreshButton.setVisibility(0);
        }
        // Runs on both branches, so any delayed start that updateLoadingState has posted is also
        // cancelled here.
        this.host.stopLoading();
    }
}
