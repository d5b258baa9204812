/*
 * Requester shared by the report runnables. It takes addRequest, getErrorCode and notifyError from
 * BaseChatRequester and adds a place filter.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.network.BaseChatRequester;

public final class ReportSender extends BaseChatRequester {

    public static boolean isInTopCities(String place) {
        // A null or empty place returns false, so callers still send the report. Otherwise the
        // result is true when the place contains any one of five fixed substrings, and callers
        // then skip the report.
        if (TextUtils.isEmpty(place)) {
            return false;
        }
        return place.contains("\u5317\u4eac") || place.contains("\u4e0a\u6d77") || place.contains("\u6df1\u5733") || place.contains("\u676d\u5dde") || place.contains("\u5e7f\u5dde");
    }
}
