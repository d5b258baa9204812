package com.cyvolio.downloadprovider.personal.user.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

/**
 * Entry to a user's publisher page from anywhere in the app, and the small sign-in checks that go
 * with account pages.
 */
public final class AccountLoginLauncher {
    private AccountLoginLauncher() {
    }

    /**
     * Whether a user is signed in; account pages (region, profile) need one.
     */
    public static boolean checkLogin(Context context) {
        return LoginHelper.isLoggedIn();
    }

    public static void launch(Context context, long userId, String kind, String nickname, String portraitUrl, PublisherActivity.From from) {
        PublisherActivity.start(context, userId, kind, nickname, portraitUrl, from);
    }

    public static void launch(Context context, VideoUserInfo userInfo, PublisherActivity.From from) {
        if (userInfo == null) {
            return;
        }
        launch(context, parseUserId(userInfo.getUid()), userInfo.getKind(), userInfo.getNickname(), userInfo.getPortraitUrl(), from);
    }

    public static void start(Context context, VideoUserInfo userInfo, PublisherActivity.From from) {
        launch(context, userInfo, from);
    }

    public static void openPublisher(Context context, VideoUserInfo userInfo, PublisherActivity.From from) {
        launch(context, userInfo, from);
    }

    public static void openPublisher(Context context, long userId, String kind, String nickname, String portraitUrl, PublisherActivity.From from) {
        launch(context, userId, kind, nickname, portraitUrl, from);
    }

    public static void openPublisherPage(Context context, long userId, String kind, String nickname, String portraitUrl, PublisherActivity.From from) {
        launch(context, userId, kind, nickname, portraitUrl, from);
    }

    public static void startPublisher(Context context, long userId, String kind, String nickname, String portraitUrl, PublisherActivity.From from) {
        launch(context, userId, kind, nickname, portraitUrl, from);
    }

    /**
     * Opens the page from a video; the video's gcid and id tell the page which item was seen.
     */
    public static void startPublisherActivity(Context context, long userId, String kind, String nickname, String portraitUrl,
                                              PublisherActivity.From from, String gcid, String videoId) {
        PublisherActivity.start(context, userId, kind, nickname, portraitUrl, from, gcid, videoId);
    }

    /**
     * Shows the certified mark over an avatar for certified publishers; "yl_*" talents get it too.
     */
    public static void showAuthTag(ImageView tagView, boolean certified, String kind) {
        if (tagView == null) {
            return;
        }
        boolean show = certified || (!TextUtils.isEmpty(kind) && kind.startsWith("yl_"));
        tagView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public static void showVerifiedIcon(ImageView tagView, boolean certified, String kind) {
        showAuthTag(tagView, certified, kind);
    }

    static long parseUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return 0;
        }
        try {
            return Long.parseLong(userId.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
