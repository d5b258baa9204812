/*
 * Text view with fixed styling: small text, vertically centred and left-aligned, a fixed text
 * colour, plus two prebuilt colour spans that callers can apply to parts of the text.
 */
package com.cyvolio.downloadprovider.download.player.views.member.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;

public class MemberSpeedTextView extends AppCompatTextView {

    /**
     * Both spans are created once per view in the constructor and exposed publicly for reuse.
     */
    public ForegroundColorSpan blueSpan;
    public ForegroundColorSpan goldSpan;

    public MemberSpeedTextView(Context context) {
        // Both shorter constructors delegate with defStyleAttr 0, so the styling below runs on
        // every creation path.
        this(context, null, 0);
    }

    public MemberSpeedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberSpeedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These calls run after super has applied XML attributes, so they override any size,
        // gravity or colour set in layout; setTextSize(float) uses scaled-pixel units.
        setTextSize(12f);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        setTextColor(Color.parseColor("#FFFFFF"));
        blueSpan = new ForegroundColorSpan(Color.parseColor("#99B9FF"));
        goldSpan = new ForegroundColorSpan(Color.parseColor("#E7C77F"));
    }
}
