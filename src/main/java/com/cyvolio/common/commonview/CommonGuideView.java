package com.cyvolio.common.commonview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A guide over the whole window: the screen is dimmed except a hole (circle, ellipse or rectangle) around the
 * target view, and a guide view (a hint) is placed next to the hole in the given direction. A click anywhere
 * hides it when dismissOnClick.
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
        void onGuideShown();

        void onGuideHidden();
    }

    GuideListener guideListener;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View targetView;
    private View guideView;
    private MyShape shape = MyShape.CIRCULAR;
    private Direction direction = Direction.BOTTOM;
    private final RectF hole = new RectF();

    public CommonGuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        maskPaint.setColor(0xb3000000);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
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

    private void computeHole() {
        hole.setEmpty();
        if (targetView == null || targetView.getWidth() == 0) {
            return;
        }
        int[] t = new int[2];
        int[] me = new int[2];
        targetView.getLocationInWindow(t);
        getLocationInWindow(me);
        float left = t[0] - me[0];
        float top = t[1] - me[1];
        hole.set(left, top, left + targetView.getWidth(), top + targetView.getHeight());
    }
}
