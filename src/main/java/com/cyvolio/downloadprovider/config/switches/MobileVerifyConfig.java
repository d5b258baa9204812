/*
 * Per-scene phone-verification modes as integers, plus a like-score dialog switch. The raw getters
 * read one key each; the trailing block maps the scene names callers use onto them. Login falls
 * back to 1, and the comment, video publish, website and chat scenes fall back to 0.
 */
package com.cyvolio.downloadprovider.config.switches;

import com.cyvolio.downloadprovider.config.BaseConfig;

public final class MobileVerifyConfig extends BaseConfig {

    /**
     * 手机验证码登录方式的开关;
     * 0表示强制隐藏验证码登录方式
     * 1表示强制展示验证码登录方式;
     */
    public final int getMobileVerifyLogin() {
        return getInt("is_mobile_verify_login", 1);
    }

    /**
     * 是否在评论时强制校验手机号的开关; 0表示关闭, 1表示开启;
     */
    public final int getMobileVerifyComment() {
        return getInt("is_mobile_verify_comment", 0);
    }

    /**
     * 是否在发布视频的的时候强制校验手机号的开关; 0表示关闭, 1表示开启;
     */
    public final int getMobileVerifyPublishVideo() {
        return getInt("is_mobile_verify_publish_video", 0);
    }

    /**
     * 发布网站视频时是否强制校验手机号;
     * 0表示关闭,1表示开启
     */
    public final int getMobileVerifyWebsite() {
        return getInt("is_mobile_verify_website", 0);
    }

    /**
     * 发起聊天时是否强制校验手机号;
     * 0表示关闭,1表示开启
     */
    public final int getMobileVerifyChat() {
        return getInt("is_mobile_verify_chat", 0);
    }

    /**
     * 点赞后是否需要弹出评分dialog
     */
    public final boolean shouldShowLikeScoreDlg() {
        return getBoolean("like_should_show_score_dlg", false);
    }

    // The verify modes by scene, as callers name them (0 off, 1 on).
    public final int getDefaultVerifyMode() {
        // The default mode is the login mode, so it falls back to 1.
        return getMobileVerifyLogin();
    }

    public final int getCommentVerifyMode() {
        return getMobileVerifyComment();
    }

    public final int getPublishVerifyMode() {
        // The publish scene reads the video-publish key.
        return getMobileVerifyPublishVideo();
    }

    public final int getShareVerifyMode() {
        // The share scene reads the website-publish key, so it follows is_mobile_verify_website.
        return getMobileVerifyWebsite();
    }

    public final int getChatVerifyMode() {
        return getMobileVerifyChat();
    }
}
