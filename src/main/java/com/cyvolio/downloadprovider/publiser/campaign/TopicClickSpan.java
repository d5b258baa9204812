/*
 * Clickable span over a '#topic#' range. On a tap it runs the caller's listener first, then opens
 * the topic page for the topic name, and then reports a tag-click statistics event. The event's
 * page value is derived from the tagSource string, so the event records which screen the tap came
 * from. The text is drawn in the given color without an underline.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyvolio.common.commonview.TextViewFixTouchConsume;
import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.personal.settings.ui.ScaleTextView;

final class TopicClickSpan extends ClickableSpan {

    final TextViewFixTouchConsume textView;
    final String topicName;
    final String tagSource;
    final int color;
    final View.OnClickListener clickListener;

    TopicClickSpan(View.OnClickListener listener, TextViewFixTouchConsume textView, String topicName, String tagSource, int color) {
        this.clickListener = listener;
        this.textView = textView;
        this.topicName = topicName;
        this.tagSource = tagSource;
        this.color = color;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        // The listener is optional and runs before navigation, so it sees the tap before the new
        // page is started.
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
        TopicDetailActivity.startTopic(textView.getContext(), topicName, tagSource);
        //*****统计
        final String topicName = this.topicName;
        // With an empty source no event is sent. A source not listed below still sends an event,
        // with an empty page: "TOPIC" gives "videocollect", while "OTHER" gives "".
        if (!TextUtils.isEmpty(tagSource)) {
            final String pageName;
            switch (tagSource) {
                case "HOME":
                    pageName = "home";
                    break;
                case "TOPIC":
                    pageName = "videocollect";
                    break;
                case "FOLLOW_TAB":
                    pageName = "follow";
                    break;
                case "PERSONAL_SPACE":
                    pageName = "personcenter";
                    break;
                case "SHORT_VIDEO_DETAIL":
                    pageName = "detail";
                    break;
                case "LBS":
                    pageName = "LBS_collect";
                    break;
                case "MUSIC":
                    pageName = "music_collect";
                    break;
                default:
                    pageName = "";
                    break;
            }
            StatEvent event = StatEventFactory.createEvent("android_youliao", "youliao_tag_click");
            event.add("page", pageName);
            // The topic name is percent-encoded, so non-ASCII names travel as plain ASCII in the
            // event.
            event.add("tag", Uri.encode(topicName));
            String logTag = ScaleTextView.TAG;
            new StringBuilder("[STAT_EVENT]").append(event);
            StatReporter.report(event);
        }
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(color);
    }
}
