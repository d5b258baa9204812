/*
 * Reacts when the text length limiter reports input beyond its limit by showing a fixed warning
 * toast, limited to one line, that states the 12-character maximum.
 */
package com.cyvolio.downloadprovider.vod.recordpublish;

import com.cyvolio.common.widget.XLToast;

final class ExceedLimitCallback implements TextLengthLimiter.TextLimitListener {
    final VodPlayerTopicSelectActivity activity;

    ExceedLimitCallback(VodPlayerTopicSelectActivity vodPlayerTopicSelectActivity) {
        this.activity = vodPlayerTopicSelectActivity;
    }

    @Override
    public final void onExceedLimit() {
        XLToast.showToastWithMaxLines("不可超过12字符", 1);
    }
}
