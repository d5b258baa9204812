/*
 * Static helpers that each build one analytics event in the "film" category with StatEventFactory,
 * attach the given fields and send it through StatReporter. Several helpers turn booleans or codes
 * into fixed field values before reporting, and two pick between two event names based on a flag.
 * No state is kept between calls.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

public class CinecismStatReporter {
    private static final String TAG = "h";

    public static void reportBannerClick(String button) {
        StatEvent event = StatEventFactory.create("film", "film_detailpage_banner_click");
        event.add("button", button);
        StatReporter.report(event);
    }

    /**
     * Sends gcid, rn, type and button as given; no field is checked or given a default here.
     */
    public static void reportSelectedFragmentsClick(String gcid, int rn, String type, String button) {
        StatEvent event = StatEventFactory.create("film", "film_detailpage_selected_fragments_click");
        event.add("gcid", gcid);
        event.add("rn", rn);
        event.add("type", type);
        event.add("button", button);
        StatReporter.report(event);
    }

    /**
     * Sends gcid and button; CinecismCommentWriteListener calls this with button "comment".
     */
    public static void reportCommentPageClick(String gcid, String button) {
        StatEvent event = StatEventFactory.create("film", "film_detailpage_comment_page_click");
        event.add("gcid", gcid);
        event.add("button", button);
        StatReporter.report(event);
    }

    /**
     * position goes into the event unchanged.
     */
    public static void reportRecommendFilmExpo(String gcid, String re_gcid, int position) {
        StatEvent event = StatEventFactory.create("film", "film_detailpage_recommend_film_expo");
        event.add("gcid", gcid);
        event.add("re_gcid", re_gcid);
        event.add("position", position);
        StatReporter.report(event);
    }

    /**
     * isPlay is added as a boolean under is_playable, while is_null in other helpers is sent as 1
     * or 0.
     */
    public static void reportRecommendFilmClick(String gcid, String re_gcid, int rn, boolean isPlay) {
        StatEvent event = StatEventFactory.create("film", "film_detailpage_recommend_film_click");
        event.add("gcid", gcid);
        event.add("re_gcid", re_gcid);
        event.add("rn", rn);
        event.add("is_playable", isPlay);
        StatReporter.report(event);
    }

    public static void reportCommentFloatShow(String from, String gcid, String type) {
        StatEvent event = StatEventFactory.create("film", "film_detailpage_comment_float_show");
        event.add("gcid", gcid);
        event.add("from", from);
        event.add("type", type);
        StatReporter.report(event);
    }

    /**
     * The comments field is the inverse of the flag: isHasComment true sends 0, and false keeps
     * the default of 1.
     */
    public static void reportCommentFloatClick(String from, String gcid, String button, boolean isHasComment, String type) {
        int i = 1;
        StatEvent event = StatEventFactory.create("film", "film_detailpage_comment_float_click");
        event.add("gcid", gcid);
        event.add("from", from);
        event.add("button", button);
        if (isHasComment) {
            i = 0;
        }
        event.add("comments", i);
        event.add("type", type);
        StatReporter.report(event);
    }

    /**
     * isNull is sent as an int, with true giving 1 and false giving 0.
     */
    public static void reportCommentClick(String gcid, String button, boolean isNull) {
        StatEvent event = StatEventFactory.create("film", "film_detailpage_comment_click");
        event.add("gcid", gcid);
        event.add("button", button);
        event.add("is_null", isNull ? 1 : 0);
        StatReporter.report(event);
    }

    public static void reportCommentShow(String gcid, boolean isNull) {
        StatEvent event = StatEventFactory.create("film", "film_detailpage_comment_show");
        event.add("gcid", gcid);
        event.add("is_null", isNull ? 1 : 0);
        StatReporter.report(event);
    }

    /**
     * is_playable is added as a boolean rather than converted to 1 or 0.
     */
    public static void reportFilmDetailShow(String gcid, boolean isPlayable, String from) {
        StatEvent event = StatEventFactory.create("film", "film_detailpage_show");
        event.add("gcid", gcid);
        event.add("is_playable", isPlayable);
        event.add("from", from);
        StatReporter.report(event);
    }

    /**
     * isNewPage picks the event name: true reports film_detailpage_rec_filmlib_page_exp and false
     * reports film_detailpage_recommend_filmlib_expo; the fields are the same either way.
     */
    public static void reportRecommendFilmlibExpo(boolean isNewPage, String gcid, String re_gcid, int position) {
        StatEvent event = StatEventFactory.create("film", isNewPage ? "film_detailpage_rec_filmlib_page_exp" : "film_detailpage_recommend_filmlib_expo");
        event.add("gcid", gcid);
        event.add("re_gcid", re_gcid);
        event.add("position", position);
        StatReporter.report(event);
    }

    /**
     * Uses the same name switch as the exposure helper, with an extra button field.
     */
    public static void reportRecommendFilmlibClick(boolean isNewPage, String gcid, String re_gcid, int position, String button) {
        StatEvent event = StatEventFactory.create("film", isNewPage ? "film_detailpage_rec_filmlib_page_click" : "film_detailpage_recommend_filmlib_click");
        event.add("gcid", gcid);
        event.add("re_gcid", re_gcid);
        event.add("position", position);
        event.add("button", button);
        StatReporter.report(event);
    }

    public static void reportBlockGo(String button) {
        StatEvent event = StatEventFactory.create("film", "film_detailpage_block_go");
        event.add("button", button);
        StatReporter.report(event);
    }

    /**
     * likeType 1 sends button "like", 0 sends "unlike", and any other value, such as -1, sends the
     * string "null"; type is always "new".
     */
    public static void reportCommentSuccess(String from, String gcid, int likeType) {
        StatEvent event = StatEventFactory.create("film", "film_detailpage_comment_success");
        event.add("gcid", gcid);
        event.add("from", from);
        if (likeType == 1) {
            event.add("button", "like");
        } else if (likeType == 0) {
            event.add("button", "unlike");
        } else {
            event.add("button", "null");
        }
        event.add("type", "new");
        StatReporter.report(event);
    }

    public static void reportSelectedFragmentsShow(String gcid) {
        StatEvent event = StatEventFactory.create("film", "film_detailpage_selected_fragments_show");
        event.add("gcid", gcid);
        StatReporter.report(event);
    }

    public static void reportRecFilmlibPageShow(String gcid) {
        StatEvent event = StatEventFactory.create("film", "film_detailpage_rec_filmlib_page_show");
        event.add("gcid", gcid);
        StatReporter.report(event);
    }

    public static void reportCommentPageShow(String gcid) {
        StatEvent event = StatEventFactory.create("film", "film_detailpage_comment_page_show");
        event.add("gcid", gcid);
        StatReporter.report(event);
    }

    /**
     * button is always "search", so callers pass only the gcid.
     */
    public static void reportBottomClick(String gcid) {
        StatEvent event = StatEventFactory.create("film", "film_detailpage_bottom_click");
        event.add("gcid", gcid);
        event.add("button", "search");
        StatReporter.report(event);
    }

    public static void reportDeleteFloatClick(String button) {
        StatEvent event = StatEventFactory.create("film", "film_detailpage_delete_float_click");
        event.add("button", button);
        StatReporter.report(event);
    }
}
