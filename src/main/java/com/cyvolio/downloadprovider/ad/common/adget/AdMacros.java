package com.cyvolio.downloadprovider.ad.common.adget;

import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

public class AdMacros {
    private static final String TAG = "e";

    /**
     * Records touch coordinates as whole-pixel strings for the click macros. Action 0 is down and
     * action 1 is up, and the view size is recorded on up. Items that are not AdItem are ignored.
     */
    public static void recordTouch(AdItem2 adItem2, View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                // The built string is discarded; this line has no effect.
                new StringBuilder("onTouch action_down X:").append(motionEvent.getX()).append("Y:").append(motionEvent.getY());
                if (!(adItem2 instanceof AdItem)) {
                    return;
                }
                AdItem adItem = (AdItem) adItem2;
                adItem.getMacroValues().put("__DOWN_X__", "" + ((int) motionEvent.getX()));
                adItem.getMacroValues().put("__DOWN_Y__", "" + ((int) motionEvent.getY()));
                return;
            case 1:
                new StringBuilder("onTouch action_up X:").append(motionEvent.getX()).append("Y:").append(motionEvent.getY());
                if (adItem2 instanceof AdItem) {
                    AdItem adItem3 = (AdItem) adItem2;
                    adItem3.getMacroValues().put("__UP_X__", "" + ((int) motionEvent.getX()));
                    adItem3.getMacroValues().put("__UP_Y__", "" + ((int) motionEvent.getY()));
                    adItem3.getMacroValues().put("__WIDTH__", "" + view.getWidth());
                    adItem3.getMacroValues().put("__HEIGHT__", "" + view.getHeight());
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * This is all-or-nothing: if any of the nine show macros is missing, the result is null rather
     * than a partly filled URL. A null map also gives null.
     */
    public static String replaceShowMacros(String str, Map<String, String> map) {
        if (map == null) {
            return null;
        }
        String str2 = map.get("__VIDEO_TIME__");
        String str3 = map.get("__BEGIN_TIME__");
        String str4 = map.get("__END_TIME__");
        String str5 = map.get("__PLAY_FIRST_FRAME__");
        String str6 = map.get("__PLAY_LAST_FRAME__");
        String str7 = map.get("__SCENE__");
        String str8 = map.get("__TYPE__");
        String str9 = map.get("__BEHAVIOR__");
        String str10 = map.get("__STATUS__");
        if (!(str2 == null || str3 == null || str4 == null || str5 == null || str6 == null || str7 == null || str8 == null || str9 == null || str10 == null)) {
            return str.replace("__VIDEO_TIME__", str2).replace("__BEGIN_TIME__", str3).replace("__END_TIME__", str4).replace("__PLAY_FIRST_FRAME__", str5).replace("__PLAY_LAST_FRAME__", str6).replace("__SCENE__", str7).replace("__TYPE__", str8).replace("__BEHAVIOR__", str9).replace("__STATUS__", str10);
        }
        return null;
    }

    /**
     * Needs all six touch values, meaning both a down and an up event were recorded; otherwise it
     * returns null. For example, down at 12,30 replaces "__DOWN_X__" with "12" and "__DOWN_Y__"
     * with "30".
     */
    public static String replaceClickMacros(String str, Map<String, String> map) {
        if (map == null) {
            return null;
        }
        String str2 = map.get("__HEIGHT__");
        String str3 = map.get("__WIDTH__");
        String str4 = map.get("__DOWN_X__");
        String str5 = map.get("__DOWN_Y__");
        String str6 = map.get("__UP_X__");
        String str7 = map.get("__UP_Y__");
        if (str2 == null || str3 == null || str4 == null || str5 == null || str6 == null || str7 == null) {
            return null;
        }
        return str.replace("__HEIGHT__", str2).replace("__WIDTH__", str3).replace("__DOWN_X__", str4).replace("__DOWN_Y__", str5).replace("__UP_X__", str6).replace("__UP_Y__", str7);
    }
}
