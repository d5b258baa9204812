/*
 * Plain holder for a WeChat access token, open id and refresh token.
 */
package com.cyvolio.downloadprovider.member.login.wechat;

public final class WechatTokenInfo {
    public String accessToken;
    public String openId;
    public String refreshToken;
}
