/*
 * Player overlay with a mute checkbox, a Lottie "volume opened" animation and a collapsible guide
 * area that holds a countdown hint and a "not open now" button. Construction inflates the layout,
 * reads sizes, resets to the collapsed state, builds the show and hide animator sets and binds
 * click listeners. After setPlayerVolumeController, the view follows the controller's LiveData:
 * mute state drives the checkbox, guide info drives expand and collapse, and countdown values
 * drive the hint text. The helper listener classes in this package read and change its
 * package-private fields directly.
 */
package com.cyvolio.downloadprovider.player.xmp.ui.widget;

import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.downloadprovider.homepage.choiceness.VolumeGuideManager;
import com.cyvolio.downloadprovider.homepage.choiceness.VolumeGuideManager.VolumeConfig;
import com.cyvolio.downloadprovider.homepage.choiceness.VolumeGuideManager.VolumeGuideInfo;
import com.cyvolio.downloadprovider.lite.R;

public class PlayerVolumeView extends ConstraintLayout {

    /* 视图元素 */
    CheckBox volumeCheckBox = null;  // 静音状态显示
    LottieAnimationView volumeOpenedView = null;   // 开启音量动画效果
    TextView notOpenNowButton = null;  // “暂不开启”文字
    TextView countDownHintView = null; // 音量开启倒计时提示

    /* 数据逻辑 */
    VolumeGuideController volumeGuideController = null;   // 声音提示控制器

    /* 状态 */
    boolean volumeChecked = false;  // 当前音量状态
    private ViewGroup volumeGuideLayout = null; // 音量开启引导的父ViewGroup
    private AnimatorSet guideShowAnimator = null; // 音量开启引导显示动画
    private AnimatorSet guideHideAnimator = null; // 音量开启引导隐藏动画
    /**
     * Both widths are copied into the animators when those are built, so changing these fields
     * later does not alter the animations.
     */
    private int guideFullWidth = 0; // 引导区域全部显示时宽度
    private int guideMinWidth = 0;  // 引导区域全部隐藏时宽度
    /**
     * With 400 ms for width and 200 ms for alpha, the text fades in over the second half of
     * expansion and fades out over the first half of collapse.
     */
    private int widthAnimDuration = 0; // 宽度变化时间
    private int alphaAnimDuration = 0; // 透明度变化时间
    /**
     * Flipped only inside setVolumeGuideInfo, together with starting an animator, so a repeated
     * show or hide request does nothing.
     */
    private boolean guideShown = false; // 当前播放界面是否有一个引导正在显示
    private OnVolumeIconClickListener volumeIconClickListener;

    public interface OnVolumeIconClickListener {

    }

    public PlayerVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public PlayerVolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    /**
     * Order matters here. Sizes must be read before createAnimators captures them. findViews,
     * called inside setupInitialState, must run before the guide is reset or listeners are bound,
     * since both use the found views.
     */
    private void setupViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.player_auto_control_volume_btn_layout, this);
        initDimens();
        setupInitialState();
        createAnimators();
        bindListeners();
    }

    /**
     * 配置与尺寸及时间有关的常量
     */
    private void initDimens() {
        // Expanded guide width in pixels, as rounded by getDimensionPixelSize from the dimen
        // resource.
        guideFullWidth = getResources().getDimensionPixelSize(R.dimen.short_movie_auto_play_player_volume_guide_bg_width_style_2);
        guideMinWidth = 0;
        widthAnimDuration = 400;
        alphaAnimDuration = 200;
    }

    /**
     * 配置初始状态
     **/
    private void setupInitialState() {
        findViews();
        setVolumeCheckBoxVisibility(true);
        hideOpenedView();
        // The view starts collapsed with the hint and button gone, which matches guideShown
        // starting as false.
        resetGuide();
    }

    private void findViews() {
        volumeCheckBox = (CheckBox) findViewById(R.id.check_box_volume);
        volumeOpenedView = (LottieAnimationView) findViewById(R.id.lottie_volume_opened);
        countDownHintView = (TextView) findViewById(R.id.tv_count_down_hint);
        notOpenNowButton = (TextView) findViewById(R.id.btn_not_open_now);
        volumeGuideLayout = (ViewGroup) findViewById(R.id.cl_volume_guide);
    }

    /**
     * 让引导界面隐藏
     */
    final void resetGuide() {
        // Width 0 collapses the guide area, and both text views are set GONE so no stale hint or
        // button shows. The animator listeners also call this when an animation ends or is
        // cancelled.
        setVolumeGuideWidth(guideMinWidth);
        countDownHintView.setVisibility(View.GONE);
        notOpenNowButton.setVisibility(View.GONE);
    }

    /*隐藏音量开启动画*/
    final void hideOpenedView() {
        volumeOpenedView.setVisibility(View.GONE);
    }

    final void setVolumeCheckBoxVisibility(boolean visible) {
        // INVISIBLE keeps the checkbox's space in the layout while it is hidden, unlike GONE.
        volumeCheckBox.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void bindListeners() {
        volumeCheckBox.setOnClickListener(new VolumeCheckBoxClickListener(this));
        volumeOpenedView.setOnClickListener(new VolumeLottieClickListener(this));
        notOpenNowButton.setOnClickListener(new NotOpenNowClickListener(this));
    }

    private void createAnimators() {
        // 定义引导区域显示动画
        createShowAnimator();
        // 定义引导区域隐藏动画
        createHideAnimator();
    }

    private void createShowAnimator() {
        guideShowAnimator = new AnimatorSet();

        // ObjectAnimator turns this property name into a reflective call to setVolumeGuideWidth,
        // so that method must keep its name and stay public. IntEvaluator gives whole pixel widths
        // from guideMinWidth to guideFullWidth.
        ObjectAnimator widthAnimator = ObjectAnimator.ofObject(this, "VolumeGuideWidth",
                new IntEvaluator(), guideMinWidth, guideFullWidth);
        widthAnimator.setDuration(widthAnimDuration);
        widthAnimator.setInterpolator(new LinearInterpolator());
        widthAnimator.setRepeatCount(0);

        // The same mechanism calls setVolumeGuideTextAlpha with values from 0 to 1.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofObject(this, "VolumeGuideTextAlpha",
                new FloatEvaluator(), 0f, 1f);
        alphaAnimator.setDuration(alphaAnimDuration);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.setRepeatCount(0);
        // 初始为不可见，延迟一段时间后再显示
        alphaAnimator.setStartDelay(200L);
        // This listener fires after the start delay, so the hint becomes visible when its fade
        // begins, 200 ms into the expansion.
        alphaAnimator.addListener(new CountDownHintShowListener(this));

        guideShowAnimator.addListener(new GuideShowAnimatorListener(this));

        // Both animators run in one set, so the set's end listener fires after the longer 400 ms
        // width change, while the alpha runs from 200 to 400 ms.
        guideShowAnimator.playTogether(widthAnimator, alphaAnimator);
    }

    private void createHideAnimator() {
        guideHideAnimator = new AnimatorSet();

        ObjectAnimator alphaAnimator = ObjectAnimator.ofObject(this, "VolumeGuideTextAlpha",
                new FloatEvaluator(), 1f, 0f);
        alphaAnimator.setDuration(alphaAnimDuration);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.setRepeatCount(0);

        ObjectAnimator widthAnimator = ObjectAnimator.ofObject(this, "VolumeGuideWidth",
                new IntEvaluator(), guideFullWidth, guideMinWidth);
        widthAnimator.setDuration(widthAnimDuration);
        widthAnimator.setInterpolator(new LinearInterpolator());
        widthAnimator.setRepeatCount(0);

        guideHideAnimator.addListener(new GuideHideAnimatorListener(this));

        // There is no delay here. Text fades out over 0–200 ms while width shrinks over 0–400 ms,
        // and the set's end or cancel listener then calls resetGuide.
        guideHideAnimator.playTogether(widthAnimator, alphaAnimator);
    }

    /**
     * 设置引导区域的宽度（使用反射，下同，不要改名称）
     *
     * @param width 引导区域的宽度
     */
    @SuppressWarnings("unused")
    @Keep
    public void setVolumeGuideWidth(int width) {
        // Writes into the existing layout params, which the child already has after being inflated
        // into this view. requestLayout makes the new width take effect at the next measure.
        volumeGuideLayout.getLayoutParams().width = width;
        volumeGuideLayout.invalidate();
        volumeGuideLayout.requestLayout();
    }

    /**
     * 设置引导区域文字区域的透明度（使用反射，下同，不要改名称）
     *
     * @param alpha 透明度
     */
    @SuppressWarnings("unused")
    @Keep
    public void setVolumeGuideTextAlpha(float alpha) {
        // Only the hint's alpha is animated; its visibility is set separately by the listeners and
        // resetGuide.
        countDownHintView.setAlpha(alpha);
    }

    /**
     * 设置音量是否开启状态
     *
     * @param volumeInfo 音量配置项
     */
    final void setVolumeConfig(VolumeConfig volumeInfo) {
        // Delegates to the shared VolumeGuideManager singleton. volumeChecked is not changed here;
        // it is updated only when checkedData delivers a value.
        VolumeGuideManager.Holder.get().setVolumeConfig(volumeInfo);
    }

    /**
     * 设置音量引导信息
     *
     * @param volumeGuideInfo 引导信息
     */
    final void setVolumeGuideInfo(VolumeGuideInfo volumeGuideInfo) {
        // Acts only on a change of state. A visible info while nothing is shown starts expansion,
        // a hidden info while shown starts collapse, and anything else is ignored. For example,
        // two visible infos in a row start one animation and one countdown.
        if (volumeGuideInfo.visible) {
            // 若要显示引导而引导区域原本未显示，立即显示；否则不响应
            if (!guideShown) {
                guideShowAnimator.start();
                // The controller is told right after the animator starts, so it can start or stop
                // the countdown and reporting. When reached through VolumeGuideInfoObserver,
                // volumeGuideController is already set, because that observer is registered in
                // setPlayerVolumeController.
                volumeGuideController.onGuideVisibilityChanged(volumeGuideInfo);
                guideShown = true;
            }
        } else {
            // 若要隐藏引导而引导区域原本已显示，立即隐藏；否则不响应
            if (guideShown) {
                guideHideAnimator.start();
                volumeGuideController.onGuideVisibilityChanged(volumeGuideInfo);
                guideShown = false;
            }
        }
    }

    public void setOnVolumeIconClickListener(OnVolumeIconClickListener onVolumeIconClickListener) {
        this.volumeIconClickListener = onVolumeIconClickListener;
    }

    /**
     * 设置播放界面音量组件控制器
     *
     * @param playerVolumeController 播放界面音量控制器
     */
    public void setPlayerVolumeController(VolumeGuideController playerVolumeController) {
        // Must be called before any click on the checkbox, the Lottie view or the "not open now"
        // button, since their listeners dereference volumeGuideController.
        volumeGuideController = playerVolumeController;
        // 注册数据监听
        volumeGuideController.checkedData.observeForever(new VolumeCheckedObserver(this));
        // observeForever keeps these observers active regardless of lifecycle. If a LiveData
        // already holds a value, it is delivered right away, so the view picks up the current
        // state at once.
        volumeGuideController.guideInfoData.observeForever(new VolumeGuideInfoObserver(this));
        volumeGuideController.countDownData.observeForever(new CountDownTextObserver(this));
    }
}
