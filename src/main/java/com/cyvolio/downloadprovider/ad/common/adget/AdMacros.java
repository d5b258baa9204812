/*
 * Fills and applies URL placeholders for ads: recordTouch copies touch coordinates and view size
 * into an AdItem's macro map, and the two replace methods substitute those values into show or
 * click URLs. A replacement happens only when every value it needs is present; otherwise null is
 * returned and callers skip the request.
 */
package com.cyvolio.downloadprovider.ad.common.adget;

import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

public class AdMacros {
    private static final String TAG = "e";

    /**
     * Only ACTION_DOWN and ACTION_UP are recorded, and only for AdItem instances; coordinates are
     * cast to int, so an x of 123.7 is stored as "123".
     */
    public static void recordTouch(AdItem2 adItem2, View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                new StringBuilder("onTouch action_down X:").append(motionEvent.getX()).append("Y:").append(motionEvent.getY());
                if (!(adItem2 instanceof AdItem)) {
                    return;
                }
                AdItem adItem = (AdItem) adItem2;
                adItem.getMacroValues().put("__DOWN_X__", "" + ((int) motionEvent.getX()));
                adItem.getMacroValues().put("__DOWN_Y__", "" + ((int) motionEvent.getY()));
                return;
            case MotionEvent.ACTION_UP:
                new StringBuilder("onTouch action_up X:").append(motionEvent.getX()).append("Y:").append(motionEvent.getY());
                if (adItem2 instanceof AdItem) {
                    AdItem adItem3 = (AdItem) adItem2;
                    adItem3.getMacroValues().put("__UP_X__", "" + ((int) motionEvent.getX()));
                    adItem3.getMacroValues().put("__UP_Y__", "" + ((int) motionEvent.getY()));
                    // Width and height are recorded only on the up event, together with the up
                    // coordinates.
                    adItem3.getMacroValues().put("__WIDTH__", "" + view.getWidth());
                    adItem3.getMacroValues().put("__HEIGHT__", "" + view.getHeight());
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static String replaceShowMacros(String url, Map<String, String> map) {
        // A null map, or any of the nine video values missing, gives null and never a partly
        // filled URL.
        if (map == null) {
            return null;
        }
        String videoTime = map.get("__VIDEO_TIME__");
        String beginTime = map.get("__BEGIN_TIME__");
        String endTime = map.get("__END_TIME__");
        String firstFrame = map.get("__PLAY_FIRST_FRAME__");
        String lastFrame = map.get("__PLAY_LAST_FRAME__");
        String scene = map.get("__SCENE__");
        String type = map.get("__TYPE__");
        String behavior = map.get("__BEHAVIOR__");
        String status = map.get("__STATUS__");
        if (!(videoTime == null || beginTime == null || endTime == null || firstFrame == null || lastFrame == null || scene == null || type == null || behavior == null || status == null)) {
            // String.replace swaps every literal occurrence, so a placeholder used twice in the
            // URL is filled in both places.
            return url.replace("__VIDEO_TIME__", videoTime).replace("__BEGIN_TIME__", beginTime).replace("__END_TIME__", endTime).replace("__PLAY_FIRST_FRAME__", firstFrame).replace("__PLAY_LAST_FRAME__", lastFrame).replace("__SCENE__", scene).replace("__TYPE__", type).replace("__BEHAVIOR__", behavior).replace("__STATUS__", status);
        }
        return null;
    }

    public static String replaceClickMacros(String url, Map<String, String> map) {
        if (map == null) {
            return null;
        }
        String height = map.get("__HEIGHT__");
        String width = map.get("__WIDTH__");
        String downX = map.get("__DOWN_X__");
        String downY = map.get("__DOWN_Y__");
        String upX = map.get("__UP_X__");
        String upY = map.get("__UP_Y__");
        // All six values must be present; a tap whose up event was never recorded leaves __UP_X__
        // unset and makes the result null.
        if (height == null || width == null || downX == null || downY == null || upX == null || upY == null) {
            return null;
        }
        // For example, with width "720" a URL ending in w=__WIDTH__ becomes w=720.
        return url.replace("__HEIGHT__", height).replace("__WIDTH__", width).replace("__DOWN_X__", downX).replace("__DOWN_Y__", downY).replace("__UP_X__", upX).replace("__UP_Y__", upY);
    }
}
