/*
 * Link span that routes clicks to the owning TextViewFixTouchConsume's linkClickListener and draws
 * its text in that view's linkColor, with no underline or shadow.
 */
package com.cyvolio.common.commonview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class TextViewFixTouchConsumeSpan extends ClickableSpan {
    final TextViewFixTouchConsume consumeView;

    TextViewFixTouchConsumeSpan(TextViewFixTouchConsume owner) {
        super();
        consumeView = owner;
    }

    @Override
    public final void onClick(View v) {
        // With no listener set, the click does nothing.
        if (consumeView.linkClickListener != null) {
            consumeView.linkClickListener.onClick(v);
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The base span is applied first so that the color, underline and shadow settings below
        // override it.
        super.updateDrawState(ds);
        ds.setColor(consumeView.linkColor);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }

}
