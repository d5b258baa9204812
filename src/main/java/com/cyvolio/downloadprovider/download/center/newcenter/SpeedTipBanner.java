package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.businessutil.BrothersApiUtil;
import com.cyvolio.common.util.ConvertUtil;
import com.cyvolio.downloadprovider.download.player.playable.PlayableController;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpManager;
import com.cyvolio.downloadprovider.download.tasklist.task.TaskListManager;
import com.cyvolio.downloadprovider.download.util.DownloadTimeFormatter;
import com.cyvolio.downloadprovider.lite.R;

/**
 * Drives the download center's title bar. The bar shows either a tip text or a download speed with
 * its unit, a speed icon, and a set of side icons. The speed icon shows a speed-limit image while
 * a limit is active and otherwise the image chosen through setSpeedIconRes, which is stored in
 * iconResId so it can return once the limit clears. setTitleVisible shows and hides the bar with
 * appear and disappear animations. Together with TitleAppearListener and TitleDisappearListener,
 * it uses animationState to avoid restarting an animation that is already running.
 */
public final class SpeedTipBanner {


    /**
     * speedIcon当前设置的图片资源，-1表示没有
     */
    private int iconResId = -1;
    static final int ANIMATION_STATE_APPEAR = 1; //动画状态-显示
    static final int ANIMATION_STATE_DISAPPEAR = 2;//动画状态-隐藏
    /**
     * The title listeners set this to APPEAR or DISAPPEAR when an animation starts and back to 0
     * when it ends, and setTitleVisible reads it to skip repeated calls.
     */
    int animationState = 0; //动画状态默认-0
    ImageView speedIcon;
    View bannerView;
    /**
     * The bar that setTitleVisible animates; TitleDisappearListener also writes its visibility
     * when a fade ends.
     */
    View titleView;
    ImageView playerIcon;
    TextView tipText;// 提示文字
    View rootView;
    // speed 以及speed 单位
    TextView speedText;
    TextView unitText;
    Context context;
    // 右边的icon
    ImageView helpIcon;
    ImageView subIcon;
    ImageView tipIcon;
    ImageView shareIcon;
    /**
     * 显示提示文字，文字为空时隐藏整个条
     *
     * @param text 提示文字
     */
    private void showTipText(CharSequence text) {
        // 什么都不显示的话，隐藏掉整个条
        if (TextUtils.isEmpty(text)) {
            setTitleVisible(View.GONE, true);
        } else {
            setTitleVisible(View.VISIBLE, true);
            tipText.setVisibility(View.VISIBLE);
            speedText.setVisibility(View.GONE);
            unitText.setVisibility(View.GONE);
        }
        // The text and color are set even when an empty text hides the bar, so the bar keeps this
        // text until the next call.
        tipText.setText(text);
        // Golden text marks a usable super speed-up trial; otherwise the text is white.
        if (SuperSpeedUpManager.canUseCurrentTrial()) {
            tipText.setTextColor(context.getResources().getColor(R.color.dowload_dashboard_golden));

        } else {
            tipText.setTextColor(context.getResources().getColor(com.cyvolio.common.R.color.white));
        }
    }
    /**
     * 根据限速状态刷新速度图标
     */
    final void refreshSpeedIcon() {
        // The limit icon is shown only when the limit feature is on and the task list reports it
        // is limited. It leaves iconResId alone, so the caller's choice returns on a later
        // refresh.
        if (BrothersApiUtil.getCommonBusinessApi().isSpeedLimitOn() && TaskListManager.getInstance().isSpeedLimited()) {
            speedIcon.setImageResource(R.drawable.dl_speed_limit_small_icon);
            speedIcon.setVisibility(View.VISIBLE);
        } else {
            // When the limit clears, the icon set through setSpeedIconRes is shown again.
            if (iconResId != -1) {
                speedIcon.setImageResource(iconResId);
                speedIcon.setVisibility(View.VISIBLE);
            }
            if (iconResId == -1) {
                speedIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passing -1 clears the image and stores -1, so refreshSpeedIcon hides the icon unless a speed
     * limit is shown. Passing the id already stored returns before refreshSpeedIcon runs.
     */
    public final void setSpeedIconRes(int speedRes) {
        if (speedRes == -1) {
            speedIcon.setImageDrawable(null);
        } else {
            if (iconResId == speedRes) {
                return;
            }
            // 记住当前的icon
            iconResId = speedRes;
            speedIcon.setImageResource(speedRes);
        }
        // 保留输入的speedRes，解除限速状态后就显示它
        iconResId = speedRes;
        // Refreshes last so an active speed limit replaces the image just set.
        refreshSpeedIcon();
    }


    /**
     * 显示下载速度
     *
     * @param totalSpeed 总速度
     */
    public final void setSpeedForTask(long totalSpeed) {
        if (speedText != null) {
            // Switches the bar from tip mode to speed mode: the tip text is hidden, and the number
            // and unit are shown.
            tipText.setVisibility(View.GONE);
            unitText.setVisibility(View.VISIBLE);
            speedText.setVisibility(View.VISIBLE);
            // A speed of 0 skips the formatter and shows "0" with ConvertUtil.UNITS[1]. Any other
            // value is split by the formatter into a number at index 0 and a unit at index 1.
            String speedNum = "0";
            String speedUnit = ConvertUtil.UNITS[1];
            if (totalSpeed != 0) {
                String[] result = DownloadTimeFormatter.Holder.getInstance().format(totalSpeed);
                speedNum = result[0];
                speedUnit = result[1];
            }
            speedText.setText(speedNum);
            unitText.setText(speedUnit);
        }
    }
    /**
     * A null listener only makes the icon unclickable; a listener set earlier stays registered on
     * the view.
     */
    public final void setSpeedIconClickListener(View.OnClickListener listener) {
        if (listener != null) {
            speedIcon.setOnClickListener(listener);
            speedIcon.setClickable(true);
        } else {
            speedIcon.setClickable(false);
        }
    }
    /**
     * Returns whether the requested visibility differs from the current one, checked before any
     * change. Without animation, the visibility is applied at once. With animation, showing sets
     * VISIBLE first and then plays the appear animation. Hiding plays the disappear animation and
     * leaves the view visible until TitleDisappearListener applies the target at the end.
     */
    public final boolean setTitleVisible(int visibility, boolean showAnim) {
        boolean toAnimateState = (titleView.getVisibility() != visibility);
        if (!showAnim) {
            // 如果不要播放动画，就不需要考虑ANIMATION_STATE动画状态顺序问题。
            // 直接显示
            titleView.setVisibility(visibility);
            if (visibility != View.VISIBLE) {
                Animation curAnimation = titleView.getAnimation();
                if (curAnimation != null && !curAnimation.hasEnded() && animationState == ANIMATION_STATE_DISAPPEAR) {
                    return toAnimateState;
                }
            }

            return toAnimateState;
        }

        // 需要显示动画，则需要考虑动画状态的顺序问题，进而动画完成之后才刷新Visibility
        if (visibility == View.VISIBLE) {
            if (titleView.getVisibility() != View.VISIBLE) {
                Animation curAnimation = titleView.getAnimation();
                // A show is skipped while an appear animation is still running, so repeated calls
                // do not restart it.
                if (curAnimation == null || curAnimation.hasEnded() || animationState != ANIMATION_STATE_APPEAR) {
                    Animation appearAnimation = AnimationUtils.loadAnimation(context,
                            R.anim.anim_dl_center_title_appear);
                    titleView.setVisibility(visibility);
                    if (appearAnimation != null) {
                        appearAnimation.setAnimationListener(new TitleAppearListener(this));
                        // The state is reset before the animation starts; TitleAppearListener sets
                        // it to APPEAR once the animation begins.
                        animationState = 0;
                        titleView.clearAnimation();
                        titleView.startAnimation(appearAnimation);
                    }
                }
            }
        } else {
            // During a disappear animation the view is still VISIBLE, so the state check below
            // stops a second hide from restarting the fade.
            if (titleView.getVisibility() == View.VISIBLE) {
                Animation curAnimation = titleView.getAnimation();
                if (curAnimation == null || curAnimation.hasEnded() || animationState != ANIMATION_STATE_DISAPPEAR) {
                    titleView.clearAnimation();
                    animationState = 0;
                    Animation dismissAnimation = AnimationUtils.loadAnimation(context,
                            R.anim.anim_dl_center_title_disappear);
                    if (dismissAnimation != null) {
                        dismissAnimation.setAnimationListener(new TitleDisappearListener(this, visibility));
                        titleView.startAnimation(dismissAnimation);
                    } else {
                        // When no animation can be loaded, the target visibility is applied
                        // immediately.
                        titleView.setVisibility(visibility);
                    }
                }
            }
        }
        return toAnimateState;
    }
    /**
     *  显示加速按钮
     */
    public final void showAccelerateIcon() {
        // A usable trial picks the yellow icon. In either case, setSpeedIconRes stores the id as
        // the icon to restore after a speed limit.
        if (SuperSpeedUpManager.canUseCurrentTrial()) {
            setSpeedIconRes(R.drawable.ic_speed_yellow_light);
            return;
        }
        setSpeedIconRes(R.drawable.ic_download_accelerate);
    }

    public final void showTipResource(@StringRes int resId) {
        try {
            // Any failure to load the text, such as an unknown resource id, falls back to hiding
            // the bar with animation.
            CharSequence text = this.rootView.getContext().getResources().getText(resId);
            this.showTipText(text);
        } catch (Exception e) {
            setTitleVisible(View.GONE, true);
        }
    }

    public final void setSideViewsVisibility(int visibility) {
        helpIcon.setVisibility(visibility);
        subIcon.setVisibility(visibility);
        shareIcon.setVisibility(visibility);
        // The player icon follows the other side icons only while the download player is enabled;
        // otherwise its visibility is left unchanged.
        if (PlayableController.isDlPlayerEnabled()) {
            playerIcon.setVisibility(visibility);
        }
    }
}
