package com.zenriro.common.new_ptl.member;

/**
 * The user info of a third-party account (WeChat, QQ ...) as the account service hands it to the
 * login listeners. No caller reads its fields yet.
 */
public class XLThirdUserInfo {
}
