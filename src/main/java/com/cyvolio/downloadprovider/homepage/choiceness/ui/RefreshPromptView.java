/*
 * Text prompt that slides to its layout position to announce a refresh count or a message, then
 * slides up by its own height after 1600 ms. Each show cancels the pending hide before posting a
 * new one, so rapid calls extend the display instead of hiding it early. Each slide cancels a
 * running animation and starts from the current translation, so reversing halfway does not jump.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.androidutil.DensityUtil;

/** 刷新完成后，通知多少条新内容的提示 */
public class RefreshPromptView extends TextView {

    /**
     * This Handler is bound to the looper of the thread that constructs the view, and every hide
     * is posted to it.
     */
    private Handler handler = new Handler();
    /**
     * A single shared runnable, so removeCallbacks cancels exactly the pending hide.
     */
    private Runnable hideRunnable = new HidePromptTask(this);

    private ObjectAnimator animator;

    public RefreshPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshPromptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void slideIn() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        // Animates from the current offset to 0, which is the view's layout position.
        animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y,
                getTranslationY(), 0.f);
        animator.setDuration(400);
        animator.start();
    }

    private void slideOut() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        // Moving by minus the height places the view fully above its own top edge; for example, a
        // 120 px view ends at -120.
        animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y,
                getTranslationY(), -getHeight());
        animator.setDuration(400);
        animator.start();
    }

    public final void hide() {
        handler.removeCallbacks(hideRunnable);
        slideOut();
    }

    /**
     * 显示更新了多少条内容
     */
    public final void showCount(int count) {
        handler.removeCallbacks(hideRunnable);
        String content = count + " 条内容更新";

        // 数字部分单独设置颜色和大小
        String numberCount = String.valueOf(count);

        // content begins with the number, so numberIndex is 0. For example, count 12 puts the
        // color and size spans over characters 0 to 2.
        int numberIndex = content.indexOf(numberCount);
        if (numberIndex < 0) {
            return;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(content);

        // 设置前景色
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#0050FF"));
        ssb.setSpan(fcs, numberIndex, numberIndex + numberCount.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // 设置绝对大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DensityUtil.dp2px(14.0F));
        ssb.setSpan(ass, numberIndex, numberIndex + numberCount.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        setText(ssb);
        slideIn();
        // The hide is posted only after the text is set and the slide-in has started, so every
        // shown prompt hides itself unless another show comes first.
        handler.postDelayed(hideRunnable, 1600);
    }

    /**
     * 显示一条文字提示
     */
    public final void showMessage(String message) {
        // Cancelling first means that an earlier show's timer cannot hide this new message early.
        handler.removeCallbacks(hideRunnable);
        setText(message);
        slideIn();
        handler.postDelayed(hideRunnable, 1600);
    }
}
