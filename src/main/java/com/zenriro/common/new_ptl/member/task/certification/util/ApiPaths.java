/*
 * Relative path names for the backend's is-auth and set-phone calls.
 */
package com.zenriro.common.new_ptl.member.task.certification.util;

/**
 * <p/>
 * 网络接口相关值
 */
public interface ApiPaths {

    String IS_AUTH_PATH = "isauth";
    String SET_PHONE_PATH = "setphone";

}
