package com.cyvolio.common.commonview;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView whose link spans take clicks without the view swallowing the touches that fall outside them (so a
 * list item holding it stays clickable). setTextWithMore adds a coloured "more" link after the text.
 */
public class TextViewFixTouchConsume extends TextView {
    View.OnClickListener linkClickListener;
    int linkColor = 0xff1aa3ff;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The text followed by the link text "more" (no link when more is empty) in linkColor. */
    public void setTextWithMore(CharSequence text, String more, int linkColor, View.OnClickListener listener) {
        this.linkColor = linkColor;
        this.linkClickListener = listener;
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        if (more != null && !more.isEmpty()) {
            int start = sb.length();
            sb.append(more);
            sb.setSpan(new TextViewFixTouchConsumeSpan(this), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(sb, BufferType.SPANNABLE);
    }

    /** Hands a touch on a link span to that span; other touches go on to the parent. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        if (!(text instanceof Spannable) || getLayout() == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        Layout layout = getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = ((Spannable) text).getSpans(off, off, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(this);
        }
        return true;
    }
}
