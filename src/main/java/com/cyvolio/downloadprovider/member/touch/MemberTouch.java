/*
 * Data model for a member touch campaign parsed from server JSON, with nested content, text and
 * button types. Missing fields fall back to org.json defaults (empty strings, zero), and missing
 * objects fall back to null. The content accessors turn raw strings into display values: title1
 * text with {day} replaced by the remaining VIP days, colors with Integer.MIN_VALUE meaning none,
 * a button that has text, an http or https link, and a pressed/normal background drawable.
 * TouchManager filters and orders touches with these accessors.
 */
package com.cyvolio.downloadprovider.member.touch;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.cyvolio.downloadprovider.member.payment.paycenter.PayCenterHelper;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;

import org.json.JSONObject;

public final class MemberTouch {

    public TouchContent content;
    /**
     * 内容类型
     */
    public int contentType;

    /**
     * 冲突解决等级，数字越小优先级越高
     */
    public int level;

    public String msgId;

    /**
     * 触达方式
     */
    public String reachType;

    public Scene scene;

    /**
     * 提示内容
     */
    public String tipsContent;


    /**
     * Returns null for null input, or when the content string is not valid JSON; the whole touch
     * is then discarded, not only its content.
     */
    public static MemberTouch parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            MemberTouch model = new MemberTouch();
            String contentJsonString = json.optString("content");
            model.content = TextUtils.isEmpty(contentJsonString) ? null : TouchContent
                    .parse(new JSONObject(contentJsonString));
            model.contentType = json.optInt("content_type");
            model.level = json.optInt("level");
            model.msgId = json.optString("msgid");
            model.reachType = json.optString("reach_type");
            // A missing or unmatched scene code becomes Scene.unknown rather than null.
            model.scene = Scene.getScene(json.optString("scene"));
            model.tipsContent = json.optString("tips_content");
            return model;
        } catch (Exception e) {
            return null;
        }
    }

    public static final class TouchContent {

        public String aid;

        /**
         * 背景
         */
        public String bg;

        public TouchButton btn1;

        public TouchButton btn2;

        public String refer;

        public TouchText title1;

        public TouchText title2;

        public static TouchContent parse(JSONObject json) {
            if (json == null) {
                return null;
            }
            TouchContent model = new TouchContent();
            model.title1 = TouchText.parse(json.optJSONObject("title1"));
            model.title2 = TouchText.parse(json.optJSONObject("title2"));
            model.refer = json.optString("refer");
            model.aid = json.optString("aid");
            model.btn1 = TouchButton.parse(json.optJSONObject("btn1"));
            model.btn2 = TouchButton.parse(json.optJSONObject("btn2"));
            model.bg = json.optString("bg");
            return model;
        }

        /**
         * Empty when title1 is missing or has no text; TouchManager.getTouch skips touches for
         * which this is empty.
         */
        public final String getTitle1Text() {
            return title1 == null || TextUtils.isEmpty(title1.text) ? "" :
                    parseText(title1.text);
        }

        /**
         * Integer.MIN_VALUE means no usable color, both for a missing title and for a string
         * Color.parseColor rejects.
         */
        public final int getTitle1Color() {
            return title1 == null ? Integer.MIN_VALUE : title1.parseTextColor();
        }

        /**
         * Unlike title1, no {day} substitution is applied; the text is "" rather than null when
         * the key is absent.
         */
        public final String getTitle2Text() {
            return title2 == null ? "" : title2.text;

        }

        public final int getTitle2Color() {
            return title2 == null ? Integer.MIN_VALUE : title2.parseTextColor();
        }

        /**
         * btn1 wins when it has text and btn2 is only a fallback; null means neither has text.
         */
        public final TouchButton getAvailableButton() {
            return btn1 != null && btn1.hasText() ? btn1 : btn2 != null && btn2.hasText() ? btn2 : null;
        }


        /**
         * Example: "Only {day} days left" with 5 remaining days becomes "Only 5 days left"; every
         * occurrence gets the same number.
         */
        private String parseText(String text) {
            if (!TextUtils.isEmpty(text) && text.contains("{day}")) {
                long remain = PayUtil.getRemainDays(PayCenterHelper.getInstance().getVipInfo());
                return text.replace("{day}", String.valueOf(remain));
            }
            return text;
        }
    }

    public static class TouchText {

        String color;

        public String text;

        public static TouchText parse(JSONObject json) {
            if (json == null) {
                return null;
            }
            TouchText model = new TouchText();
            model.text = json.optString("text");
            model.color = json.optString("txt_color");
            return model;
        }

        public final boolean hasText() {
            return !TextUtils.isEmpty(text);
        }

        /**
         * Color.parseColor throws for empty or unrecognised strings; that exception is caught and
         * mapped to Integer.MIN_VALUE.
         */
        public final int parseTextColor() {
            try {
                return Color.parseColor(color);
            } catch (Exception e) {
                return Integer.MIN_VALUE;
            }
        }
    }

    public static final class TouchButton extends TouchText {

        /**
         * 跳转地址
         */
        String url;

        String bgColor;

        /**
         * Fills the inherited text and color fields directly, using the same keys as
         * TouchText.parse.
         */
        public static TouchButton parse(JSONObject json) {
            if (json == null) {
                return null;
            }
            TouchButton model = new TouchButton();
            model.url = json.optString("url");
            model.text = json.optString("text");
            model.color = json.optString("txt_color");
            model.bgColor = json.optString("bg_color");
            return model;
        }

        private int parseBgColor() {
            try {
                return Color.parseColor(bgColor);
            } catch (Exception e) {
                return Integer.MIN_VALUE;
            }
        }

        /**
         * Returns null when bg_color does not parse.
         */
        public final StateListDrawable createBackground(float radius) {
            int color = parseBgColor();
            if (color == Integer.MIN_VALUE) {
                return null;
            }
            StateListDrawable bg = new StateListDrawable();
            // 默认态
            GradientDrawable checkedDrawable = new GradientDrawable();
            checkedDrawable.setColor(color);
            checkedDrawable.setShape(GradientDrawable.RECTANGLE);
            checkedDrawable.setCornerRadius(radius);
            // 按压时的透明度
            GradientDrawable pressedDrawable = new GradientDrawable();
            // For a '#' color, the hex digits are ORed with 0xE0000000 in the low 32 bits, which
            // raises alpha to at least 0xE0. For example, "#FF5500" and "#80FF5500" both give
            // 0xE0FF5500. A named color parses above but has no '#', so its pressed color is
            // Integer.MIN_VALUE.
            int pressedColor = TextUtils.isEmpty(bgColor) || bgColor.charAt(0) != '#' ? Integer.MIN_VALUE :
                    (int) (0xffffffffe0000000L | Long.parseLong(bgColor.substring(1), 16));
            pressedDrawable.setColor(pressedColor);
            pressedDrawable.setShape(GradientDrawable.RECTANGLE);
            pressedDrawable.setCornerRadius(radius);
            // The pressed entry goes first because StateListDrawable uses the first matching state
            // set, and the empty set added next matches every state.
            bg.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            bg.addState(new int[]{}, checkedDrawable);
            return bg;
        }

        /**
         * Returns "" unless url is an http or https URL, so other schemes and empty links yield
         * nothing to open.
         */
        public final String getSafeUrl() {
            return URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url) ? url : "";
        }

        /**
         * True only when both colors parse and are equal, that is, when the button text would
         * match its background.
         */
        public final boolean hasSameColor() {
            int textColor = parseTextColor();
            int backgroundColor = parseBgColor();
            return textColor != Integer.MIN_VALUE && backgroundColor != Integer.MIN_VALUE &&
                    textColor == backgroundColor;
        }

    }

    /**
     * 内容及其标题1文本是否存在
     */
    public final boolean hasRefer() {
        return content != null && content.title1 != null && !TextUtils.isEmpty(content.title1.text);
    }
}
