/*
 * Shows a text tip in a FrameLayout inflated from XML, which must contain a TextView with id
 * anchor_tip_tv; onFinishInflate looks it up. showTip ignores null or empty text, otherwise it
 * sets the text and makes the view visible and focusable. getTipContent returns an empty string
 * until that lookup has run.
 */
package com.cyvolio.downloadprovider.download.player.anchor.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;

public class AnchorTipView extends FrameLayout {

    private TextView tipTextView;

    public AnchorTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnchorTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void showTip(String tip) {
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        // tipTextView is set only in onFinishInflate, so a view built in code has no text view
        // here.
        tipTextView.setText(tip);
        setVisibility(VISIBLE);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public String getTipContent() {
        return tipTextView != null ? tipTextView.getText().toString() : "";
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tipTextView = (TextView) findViewById(R.id.anchor_tip_tv);
    }
}
