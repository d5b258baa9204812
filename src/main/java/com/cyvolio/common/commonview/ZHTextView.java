package com.cyvolio.common.commonview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView whose first line can be indented (to leave room for a mark drawn before the text). */
public class ZHTextView extends TextView {
    private int indentPadding;

    public ZHTextView(Context context) {
        super(context);
    }

    public ZHTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZHTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Indents the first line by this many pixels (0: none). */
    public void setTextIndentPadding(int padding) {
        this.indentPadding = padding;
        CharSequence text = getText();
        if (text == null) {
            return;
        }
        SpannableString s = new SpannableString(text.toString());
        if (padding > 0) {
            s.setSpan(new LeadingMarginSpan.Standard(padding, 0), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        super.setText(s, BufferType.SPANNABLE);
    }

    public void setTextIndentPaddingNew(float padding) {
        setTextIndentPadding((int) padding);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (indentPadding > 0 && text != null) {
            SpannableString s = new SpannableString(text.toString());
            s.setSpan(new LeadingMarginSpan.Standard(indentPadding, 0), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            super.setText(s, BufferType.SPANNABLE);
            return;
        }
        super.setText(text, type);
    }
}
