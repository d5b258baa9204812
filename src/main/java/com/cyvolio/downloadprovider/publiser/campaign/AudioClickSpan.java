/*
 * Makes the appended audio name in a text clickable. A tap opens the audio topic page for the
 * audio's id and name and passes the source along. The name is drawn in the given color without an
 * underline.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyvolio.common.commonview.TextViewFixTouchConsume;
import com.cyvolio.downloadprovider.shortvideo.entity.AudioInfo;

final class AudioClickSpan extends ClickableSpan {

    final TextViewFixTouchConsume textView;
    final AudioInfo audio;
    final String source;
    final int color;

    AudioClickSpan(AudioInfo audio, TextViewFixTouchConsume textView, String source, int color) {
        this.audio = audio;
        this.textView = textView;
        this.source = source;
        this.color = color;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        if (audio == null) {
            return;
        }
        // 2: 音频话题
        TopicDetailActivity.startWithMode(textView.getContext(), 2,
                audio.id,
                audio.name,
                source);
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        // Replaces ClickableSpan's default look, which is underlined and drawn in the link color.
        ds.setUnderlineText(false);
        ds.setColor(color);
    }
}
