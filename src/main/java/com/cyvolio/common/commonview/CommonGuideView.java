package com.cyvolio.common.commonview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A guide over the whole window, with a hole (circle, ellipse or rectangle) around its target view and a hint
 * next to it in the given direction. A click anywhere hides it when dismissOnClick.
 */
public class CommonGuideView extends FrameLayout {
    public enum MyShape {
        CIRCULAR,
        ELLIPSE,
        RECTANGULAR
    }

    public enum Direction {
        TOP,
        LEFT,
        BOTTOM,
        RIGHT,
        LEFT_TOP,
        LEFT_BOTTOM,
        RIGHT_TOP,
        RIGHT_BOTTOM
    }

    public interface GuideListener {
        void onGuideHidden();
    }

    GuideListener guideListener;

    public CommonGuideView(Context context) {
        super(context);
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
            if (guideListener != null) {
                guideListener.onGuideHidden();
            }
        }
    }

    public void dismiss() {
        hide();
    }
}
