/*
 * Shows one tip bubble at a time as a popup above an anchor view, then animates it away.
 * showBubble creates the shared instance and positions it from sizes measured in the constructor.
 * It then runs a bounce, a shrink and a circle fly-off in sequence. When the fly-off ends,
 * BubbleAnimatorListener calls dismissBubble(true), which fires the caller's listener and clears
 * the instance so a later bubble can appear.
 */
package com.cyvolio.downloadprovider.homepage.choiceness;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.downloadprovider.lite.R;

public final class TipBubbleWindow extends PopupWindow {
    /**
     * Holds the one open bubble and is null when none is shown; showBubble does nothing while it
     * is set.
     */
    private static TipBubbleWindow instance;
    private Context context;
    View contentLayout;
    ImageView bubbleCircle;

    public static void showBubble(String msg, View anchor, OnDismissListener dismissListener) {
        if (!TextUtils.isEmpty(msg)) {
            if (instance == null) {
                instance = new TipBubbleWindow(anchor.getContext(), msg);
                instance.setOnDismissListener(dismissListener);
                // The x offset centres the bubble over the anchor: a 200px bubble over a 100px
                // anchor gives -100+50=-50. The y offset lifts the bubble from below the anchor to
                // 34dp above the anchor's top.
                instance.showAsDropDown(anchor, (-instance.getContentView().getMeasuredWidth()) / 2 + (anchor.getMeasuredWidth() / 2), (-anchor.getMeasuredHeight()) + DensityUtil.dp2px(-34.0f));
                if (instance.contentLayout != null) {
                    // Bounce the bubble, shrink it, then fly the circle away
                    ObjectAnimator bounceAnimator = ObjectAnimator.ofFloat(instance.contentLayout, "translationY", new float[]{0.0f, 10.0f, 0.0f});
                    // Mode 2 reverses each repeat, and 5 repeats give six 600ms swings, about 3.6s
                    // of bouncing.
                    bounceAnimator.setRepeatMode(2);
                    bounceAnimator.setDuration(600);
                    bounceAnimator.setRepeatCount(5);
                    // Scaling the width by 30dp over the measured width shrinks the body to about
                    // 30dp wide, while the height drops only to 80%.
                    PropertyValuesHolder shrinkX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, (float) DensityUtil.dp2px(30.0f) / instance.contentLayout.getMeasuredWidth());
                    PropertyValuesHolder shrinkY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.8f);
                    ObjectAnimator shrinkAnimator = ObjectAnimator.ofPropertyValuesHolder(instance.contentLayout, shrinkX, shrinkY);
                    shrinkAnimator.setDuration(200);
                    shrinkAnimator.setInterpolator(new LinearInterpolator());
                    PropertyValuesHolder circleScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.1f);
                    PropertyValuesHolder circleScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.1f);
                    PropertyValuesHolder circleMoveY = PropertyValuesHolder.ofFloat("translationY", 0.0f, 50.0f);
                    PropertyValuesHolder circleMoveX = PropertyValuesHolder.ofFloat("translationX", 0.0f, 25.0f);
                    // The circle drifts 50px down and 25px right while scaling to a tenth.
                    ObjectAnimator circleAnimator = ObjectAnimator.ofPropertyValuesHolder(instance.bubbleCircle, circleMoveY, circleMoveX, circleScaleX, circleScaleY);
                    circleAnimator.setDuration(300);
                    circleAnimator.setInterpolator(new LinearInterpolator());
                    circleAnimator.addListener(new BubbleAnimatorListener(instance));
                    AnimatorSet shakeAnimator = new AnimatorSet();
                    // The order is bounce, then shrink, then circle, so about 4.1s pass before
                    // dismissal.
                    shakeAnimator.play(bounceAnimator).before(shrinkAnimator);
                    shakeAnimator.play(circleAnimator).after(shrinkAnimator);
                    shakeAnimator.start();
                }
            }
        }
    }

    public static void dismissBubble(boolean keepListener) {
        if (instance != null) {
            // Passing false drops the dismiss listener first, so a caller that closes the bubble
            // itself is not notified.
            if (!keepListener) {
                instance.setOnDismissListener(null);
            }
            instance.dismiss();
            instance = null;
        }
    }

    private TipBubbleWindow(Context ctx, String msg) {
        super(ctx);
        this.context = ctx;
        FrameLayout contentView = (FrameLayout) LayoutInflater.from(this.context).inflate(R.layout.live_tab_bubble_window, null);
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(-2);
        setHeight(-2);
        setAnimationStyle(R.style.LiveBubbleAnim);
        this.contentLayout = contentView.findViewById(com.cyvolio.common.R.id.content_layout);
        this.bubbleCircle = (ImageView) contentView.findViewById(R.id.bubble_circle);
        ((TextView) contentView.findViewById(R.id.bubble_text)).setText(msg);
        // Measuring with unspecified specs sets the measured sizes that showBubble needs for its
        // offsets and shrink scale.
        contentView.measure(0, 0);
        setContentView(contentView);
    }
}
