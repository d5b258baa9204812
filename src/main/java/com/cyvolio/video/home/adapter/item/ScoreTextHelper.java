/*
 * Builds a video's score or episode status as HTML markup and sets it on a TextView. It follows
 * the same category rules as HomeGraphicAdapter, adding colors and text sizes.
 */
package com.cyvolio.video.home.adapter.item;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.cyvolio.video.common.modle.bean.VideoInfoBean;

public final class ScoreTextHelper {

    public static void setScoreText(VideoInfoBean videoInfoBean, TextView textView) {

        String newUpdate = videoInfoBean.getNewUpdate();
        String scoreText = "";
        if ("movie".equals(videoInfoBean.getCategory())) {
            String scoreStr = videoInfoBean.getScore();
            String scoreInt = "0";
            String scoreDouble = "0";
            if (scoreStr != null) {
                String[] splitScore = scoreStr.split("\\.");
                scoreDouble = splitScore.length > 1 ? splitScore[1] : "0";
                scoreInt = (splitScore.length > 0) ? splitScore[0] : "0";
            }
            // A movie score "7.9" renders "7" enlarged and ".9" reduced, both in the same color; a
            // null score shows 0.0.
            scoreText = "<font color=#F15E4A><big>" + scoreInt + "<big/><font/><font color=#F15E4A ><small>." + scoreDouble + "<small/><font/>";
        } else if ("show".equals(videoInfoBean.getCategory())) {
            scoreText = TextUtils.isEmpty(newUpdate) ? "" : "<font color=#FFFFFF>" + newUpdate + "期<font/>";
        } else {
            if (videoInfoBean.getWorkState() == 1) {
                String score = videoInfoBean.getFixTotolNum() + "集全";
                scoreText = "<font color=#FFFFFF>" + score + "<font/>";
            } else {
                scoreText = TextUtils.isEmpty(newUpdate) ? "" : "<font color=#FFFFFF>" + "更新至" + newUpdate + "集<font/>";
            }
        }

        // An empty string from the show or update branches clears the view's text.
        textView.setText(Html.fromHtml(scoreText));
    }

}
