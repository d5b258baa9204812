/*
 * Builds and sends statistics events for the content publishing screens. Each report method
 * creates an event in the "content_make" category with its own event id, adds the arguments as
 * named fields, and sends the event at once through StatReporter. The helpers at the end turn task
 * values into field strings, and addParseInfo fills an event that the caller sends itself.
 */
package com.cyvolio.downloadprovider.contentpublish.common;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.contentpublish.video.VideoPublishTask;
import com.cyvolio.downloadprovider.contentpublish.website.ParseResult;

public final class PublishStatReporter {

    public static void reportContentShow(String type) {
        StatReporter.report(StatEventFactory.create("content_make", "select_content_show").add("type", type));
    }

    public static void reportContentClick(String type, String clickId) {
        StatReporter.report(StatEventFactory.create("content_make", "select_content_click")
                .add("type", type).add("clickid", clickId));
    }

    public static void reportEditShow(String type, int videoNum) {
        StatReporter.report(StatEventFactory.create("content_make", "select_content_edit_show")
                .add("type", type)
                .add("video_num", videoNum));
    }

    public static void reportEditClick(String type, String clickId, String extInfo) {
        StatReporter.report(StatEventFactory.create("content_make", "select_content_edit_click")
                .add("type", type).add("clickid", clickId)
                .add("ext_info", extInfo));
    }


    /**
     * stop names the screen the dialog was shown on; both exit dialog listeners pass "edit"
     * together with a clickid of "yes" or "no".
     */
    public static void reportExitPopClick(String type, String stop, String clickId) {
        StatReporter
                .report(StatEventFactory.create("content_make", "select_content_exit_pop_click")
                        .add("type", type)
                        .add("stop", stop)
                        .add("clickid", clickId));
    }

    public static void reportPreviewShow(String type) {
        StatReporter.report(StatEventFactory.create("content_make", "select_content_preview_show")
                .add("type", type));
    }


    public static void reportPreviewClick(String type, String clickId) {
        StatReporter.report(StatEventFactory.create("content_make", "select_content_preview_click")
                .add("type", type)
                .add("clickid", clickId));
    }

    /**
     * Success and failure share one event id and differ in the result field; tags is escaped with
     * Uri.encode before it is added.
     */
    public static void reportPublishSuccess(String from, String type, String tags) {
        StatReporter
                .report(StatEventFactory.create("content_make", "select_content_publish_result")
                        .add("from", from)
                        .add("type", type)
                        .add("result", "success")
                        .add("tags", Uri.encode(tags)));
    }

    /**
     * The same event as reportPublishSuccess, but with result "fail" and the numeric errorcode
     * added.
     */
    public static void reportPublishFail(String from, String type, int errCode, String tags) {
        StatReporter
                .report(StatEventFactory.create("content_make", "select_content_publish_result")
                        .add("from", from)
                        .add("type", type)
                        .add("result", "fail")
                        .add("errorcode", errCode)
                        .add("tags", Uri.encode(tags)));
    }

    public static void reportTypeClick(String from, String clickId) {
        StatReporter.report(StatEventFactory.create("content_make", "select_type_click").add("from", from)
                .add("clickid", clickId));
    }

    public static String getTypeName(int packType) {
        // Only 1 maps to "shortvideo"; every other value, including 0 and negative values, maps to
        // "news".
        return packType == 1 ? "shortvideo" : "news";
    }

    public static String getVideoSourceType(@NonNull final VideoPublishTask task) {
        // Compares ignoring case, so "SC1" also gives "shortvideo"; uploadMethod must not be null,
        // or this throws NullPointerException.
        return task.uploadMethod.equalsIgnoreCase("sc1") ? "shortvideo" : "play_record";
    }

    public static void addParseInfo(StatEvent event, ParseResult result) {
        // Adds the fields to the caller's event without reporting it; only the url is escaped,
        // while title, pic and desc are added as they are.
        event.add("parse_url", Uri.encode(result.url))
                .add("parse_title", result.title)
                .add("parse_pic", result.pic)
                .add("parse_desc", result.desc);
    }
}
