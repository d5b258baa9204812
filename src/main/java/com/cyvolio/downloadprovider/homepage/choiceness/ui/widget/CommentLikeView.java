/*
 * A comment like button built from one layout: a static icon, a Lottie animation view and a count
 * label. setLikeStatus switches between the static icon for not liked and the Lottie view frozen
 * on its last frame for liked. The public methods build on setLikeStatus and then either hide the
 * count or format and show it. playLikeAnimation instead runs the Lottie view from 0 to 1 through
 * a CommentLikeAnimatorListener, which writes to the package-private niceLottieView field
 * directly.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.common.util.CountFormatter;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.util.TypefaceUtil;

public class CommentLikeView extends RelativeLayout {
    /**
     * This field is package-private so that CommentLikeAnimatorListener can set its progress.
     */
    LottieAnimationView niceLottieView;
    private ImageView likeIcon;
    private TextView likeCount;

    public CommentLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.comment_like_view, this, true);
        likeIcon = (ImageView) findViewById(R.id.like_icon);
        likeCount = (TextView) findViewById(R.id.like_count);
        niceLottieView = (LottieAnimationView)findViewById(R.id.nice_lottie_view);
        Typeface typeface = TypefaceUtil.getTypeface(getContext(), "fonts/DINCondensedBold.ttf");
        likeCount.setTypeface(typeface);
    }

    private void setLikeStatus(boolean isLike) {
        if (isLike) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout while the Lottie
            // view is shown in its place.
            likeIcon.setVisibility(INVISIBLE);
            // Progress 1.0 shows the final frame of the animation at once, without playing it.
            niceLottieView.setProgress(1.0f);
            niceLottieView.setVisibility(VISIBLE);
        } else {
            likeIcon.setVisibility(VISIBLE);
            niceLottieView.setVisibility(GONE);
        }
    }

    public final void playLikeAnimation() {
        niceLottieView.setVisibility(VISIBLE);
        // Each call creates a new 800 ms animator, and every update from it is passed to
        // setProgress.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(800);
        valueAnimator.addUpdateListener(new CommentLikeAnimatorListener(this));
        valueAnimator.start();
        // The label becomes visible with whatever text it last held, even if setLikeStatusOnly hid
        // it before.
        likeCount.setVisibility(VISIBLE);
        likeIcon.setVisibility(INVISIBLE);
    }

    public final void setLikeStatusOnly(boolean isLike) {
        setLikeStatus(isLike);
        // GONE removes the label from the layout entirely, unlike the INVISIBLE used for an empty
        // count below.
        likeCount.setVisibility(GONE);
    }

    public final void setLikeStatusAndCount(boolean isLike, long count) {
        setLikeStatus(isLike);
        // A count of 0 gives empty text, and the label is then hidden. Any other count is
        // formatted by CountFormatter with the "w" argument.
        if (count != 0) {
            likeCount.setText(CountFormatter.format(count, "w"));
        } else {
            likeCount.setText("");
        }
        // The check reads the resulting text rather than the count, so an empty string from the
        // formatter also hides the label.
        if (TextUtils.isEmpty(likeCount.getText())) {
            likeCount.setVisibility(View.INVISIBLE);
        } else {
            likeCount.setVisibility(View.VISIBLE);
        }
    }
}
