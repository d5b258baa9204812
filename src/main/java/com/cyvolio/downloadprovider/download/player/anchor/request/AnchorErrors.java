/*
 * Extends ErrorMessages, whose static getErrorMessage lookup the anchor code uses, with a check
 * that is true only for status codes -1005 to -1008.
 */
package com.cyvolio.downloadprovider.download.player.anchor.request;

import com.cyvolio.downloadprovider.member.error.ErrorMessages;

public final class AnchorErrors extends ErrorMessages {
    public static boolean isNetworkError(int statusCode) {
        return -1005 == statusCode || -1006 == statusCode || -1007 == statusCode || -1008 == statusCode;
    }
}
