/*
 * Marks up a text for display and hands the result to the TextView. It scans the text once for the
 * first topic written between two '#' signs, and if an audio with a name is given, appends that
 * name at the end. Each part then gets its own clickable span. The topic indexes come from the
 * original text, so they stay valid after the suffix is added. At most one topic per text is
 * linked.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyvolio.common.R;
import com.cyvolio.common.commonview.TextViewFixTouchConsume;
import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.shortvideo.entity.AudioInfo;

public final class HashTagTextHelper {

    /**
     * Read once when the class loads, so the app context must be set up before this class is first
     * used.
     */
    public final static int linkColor = AppContext.get().getResources().getColor(R.color.common_blue);

    /**
     * Holds the indexes of the opening and closing '#' of a topic and the name between them. text
     * stays null until a closing '#' is found.
     */
    static final class HashTagRange {
        int start;
        int end;

        String text;

        private HashTagRange() {
        }
    }

    /**
     * 给 textView 中 text 设置话题标记（使用默认主题颜色）
     * 1. 通过双井号表示话题[#话题#]，如"#今天真的热起来了#"点击可以跳转到话题界面
     * 2. 如果设置音频，文本后拼接"♪音频♪"字样
     * @param textView 显示话题的控件
     * @param text 显示的文本
     */
    public static void setHashTagText(TextViewFixTouchConsume textView, CharSequence text, AudioInfo audioInfo, @NonNull String source, View.OnClickListener listener) {
        setHashTagText(textView, text, audioInfo, source, linkColor, listener);
    }

    /**
     * 给 textView 中 text 设置话题标记
     * 1. 通过双井号表示话题[#话题#]，如"#今天真的热起来了#"点击可以跳转到话题界面，话题超过20个字符时不生效
     * 2. 如果设置音频，文本后拼接"♪音频♪"字样
     * @param textView 显示话题的控件
     * @param text 显示的文本
     * @param audioInfo 显示的音频
     * @param color 话题及音频的颜色
     */
    public static void setHashTagText(TextViewFixTouchConsume textView, CharSequence text, AudioInfo audioInfo, @NonNull String source, @ColorInt int color, View.OnClickListener listener) {
        if (text == null || text.length() == 0) {
            return;
        }
        // 验证话题是否合法
        HashTagRange hashTagRange = null;
        boolean isHashTagStart = false;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != '#') {
                continue;
            }
            if (!isHashTagStart) {
                isHashTagStart = true;
                hashTagRange = new HashTagRange();
                hashTagRange.start = i;
            } else if (i <= hashTagRange.start + 1) {
                hashTagRange.start = i;
            } else {
                hashTagRange.end = i;
                // The name leaves out both '#' signs and any line breaks, and the 20-character
                // limit is checked after the breaks are removed. The loop stops at the first
                // closed topic, whether that topic is kept or not.
                hashTagRange.text = text.subSequence(hashTagRange.start + 1, hashTagRange.end).toString().replace("\n", "");
                if (hashTagRange.text.length() > 20) {
                    hashTagRange = null;
                }
                break;
            }
        }
        // 未闭合的话题不生效
        if (hashTagRange != null && hashTagRange.text == null) {
            hashTagRange = null;
        }
        int topicEnd = text.length();// 原始文本长度
        if (audioInfo != null && !TextUtils.isEmpty(audioInfo.name)) {
            text = text.toString() + "\u266a" + audioInfo.name + "\u266a";// 添加后缀 ♪xxx♪
        }
        SpannableString spannableString = new SpannableString(text);
        if (hashTagRange != null) {
            final String topicName = hashTagRange.text;
            final ClickableSpan hashSpan = new TopicClickSpan(listener, textView, topicName, source, color);
            // The span runs from the opening '#' through the closing one; for "a #hot# b" it
            // covers indexes 2 to 7, that is "#hot#".
            spannableString.setSpan(hashSpan, hashTagRange.start, hashTagRange.end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The length only grows when an audio suffix was appended, so the audio span is added in
        // exactly that case and covers the whole suffix.
        if (topicEnd < spannableString.length()) {
            final ClickableSpan audioSpan = new AudioClickSpan(audioInfo, textView, source, color);
            spannableString.setSpan(audioSpan, topicEnd, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }
}
