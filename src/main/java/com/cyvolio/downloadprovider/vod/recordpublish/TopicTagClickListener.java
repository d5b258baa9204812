/*
 * Handles a click on a topic tag view: it hides the keyboard, takes the tag's text without its '#'
 * wrapping, selects it as the topic and reports it under the "search" label.
 */
package com.cyvolio.downloadprovider.vod.recordpublish;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenriro.common.encrypt.URLCoder;
import com.cyvolio.downloadprovider.util.ReportUtil;

final class TopicTagClickListener implements View.OnClickListener {
    final VodPlayerTopicSelectActivity activity;

    TopicTagClickListener(VodPlayerTopicSelectActivity vodPlayerTopicSelectActivity) {
        this.activity = vodPlayerTopicSelectActivity;
    }

    @Override
    public final void onClick(View v) {
        TextView tag = (TextView) v;
        this.activity.hideSoftInput();
        String str = tag.getText().toString();
        // The length checks keep a lone '#' as it is; for example, "#music#" becomes "music", "#"
        // stays "#", and "##" loses only its first '#', leaving "#".
        if (!TextUtils.isEmpty(str)) {
            // Strip the surrounding '#' markers of the topic tag
            if (str.startsWith("#") && str.length() > 1) {
                str = str.substring(1, str.length());
            }
            if (str.endsWith("#") && str.length() > 1) {
                str = str.substring(0, str.length() - 1);
            }
            this.activity.selectTopic(str, 0);
            ReportUtil.report(VodPlayerTopicSelectActivity.reportPage, VodPlayerTopicSelectActivity.reportSource, "search", URLCoder.encode(str, null));
        }
    }
}
