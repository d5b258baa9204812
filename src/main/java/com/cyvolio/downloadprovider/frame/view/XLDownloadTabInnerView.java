package com.cyvolio.downloadprovider.frame.view;

import android.animation.ArgbEvaluator;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Keep;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.common.commonview.anim.PropertyValuesHelper;
import com.cyvolio.downloadprovider.download.engine.task.TaskObserver;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskListener;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskCountsStatistics;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceTaskHelper;
import com.cyvolio.downloadprovider.lite.R;

import java.util.concurrent.TimeUnit;

/**
 * Download tab drawing. Status 1 is idle with the arrow and half circle, 2 is downloading with the
 * wave and cycling gradient, 3 is finished with the success animation and a colour reset.
 */
public class XLDownloadTabInnerView extends ConstraintLayout {
    private static final ArgbEvaluator ARGB_EVALUATOR = new ArgbEvaluator();
    /**
     * Pixel values are worked out once from dp, when the class loads.
     */
    private static final float ARROW_OFFSET = DensityUtil.dip2px(2.0f);
    private static final long ARROW_DURATION = TimeUnit.SECONDS.toMillis(2);
    private static final long RESET_DURATION = TimeUnit.SECONDS.toMillis(1);
    private static final long BACKGROUND_DURATION = TimeUnit.SECONDS.toMillis(6);
    private static final float CORNER_RADIUS = DensityUtil.dip2px(5.0f);
    private static final float WAVE_WIDTH = DensityUtil.dip2px(120.0f);
    private static final float WAVE_AMPLITUDE = DensityUtil.dip2px(7.0f);
    private static final long WAVE_DURATION = TimeUnit.SECONDS.toMillis(3);
    private LottieAnimationView arrowView;
    private LottieAnimationView halfCircleView;
    private PointF wavePoint;
    private Paint wavePaint;
    private Path wavePath;
    private ObjectAnimator waveAnimator;
    private ObjectAnimator backgroundAnimator;
    private ObjectAnimator colorResetAnimator;
    private PropertyValuesHolder topColorHolder;
    private PropertyValuesHolder bottomColorHolder;
    @ColorInt
    private int backgroundTopColor;
    @ColorInt
    private int backgroundBottomColor;
    private LottieAnimationView successView;
    private Paint clipPaint;
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private Bitmap maskBitmap = null;
    private ObjectAnimator arrowAnimator = null;
    // 1: idle, 2: downloading, 3: finished
    int status = -1;

    // True when some running tasks are not private-space tasks.
    static boolean hasUnfinishedTasks() {
        TaskCountsStatistics taskStatistics = DownloadTaskManager.getInstance().getTaskStatistics();
        int privateRunningCount = 0;
        for (Long taskId : PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().taskSet.taskIds) {
            long id = taskId;
            TaskInfo taskInfo = DownloadTaskManager.getInstance().getTaskInfo(id);
            // Status 2 is counted as running here, to match mRunningCount.
            if (taskInfo != null && taskInfo.getTaskStatus() == 2) {
                privateRunningCount++;
            }
        }
        if (taskStatistics.mRunningCount == 0) {
            return false;
        }
        return privateRunningCount != taskStatistics.mRunningCount;
    }

    /**
     * The handler keeps a reference to the callback field, so this field must be set before
     * progressCallback.
     */
    private HandlerHelper.HandlerCallback progressListener = new DownloadProgressHandlerCallback(this);
    HandlerHelper.SafeHandler progressCallback = new HandlerHelper.SafeHandler(this.progressListener);
    private TaskListener taskObserver = new TaskEngineListener(this);
    private TaskObserver taskStateListener = new TaskStatusChangeObserver(this);
    float progress = 0.0f;

    public XLDownloadTabInnerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public XLDownloadTabInnerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_download_tab_inner_layout, this);
        this.arrowView = (LottieAnimationView) findViewById(R.id.lav_arrow);
        this.halfCircleView = (LottieAnimationView) findViewById(R.id.lav_half_circle);
        // 8 is View.GONE and 0 is View.VISIBLE, as used throughout this class.
        this.halfCircleView.setVisibility(8);
        initWaveAnimator();
        initBackgroundAnimator();
        initSuccessView();
        initArrowAnimator();
        this.clipPaint = new Paint();
        // The animators and successView must exist before this, because setStatus uses all of
        // them.
        setStatus(1);
    }

    private void initArrowAnimator() {
        // The arrow moves 0, then down by the offset, then 0, then up by the offset, then 0, in a
        // 2 s loop. The mixed Integer and Float values rely on FloatEvaluator taking Number.
        this.arrowAnimator = ObjectAnimator.ofObject((Object) this, "arrowLAVTransitionY", new FloatEvaluator(), new Object[]{Integer.valueOf(0), Float.valueOf(ARROW_OFFSET), Integer.valueOf(0), Float.valueOf(-ARROW_OFFSET), Integer.valueOf(0)});
        this.arrowAnimator.setInterpolator(new LinearInterpolator());
        this.arrowAnimator.setDuration(ARROW_DURATION);
        // Repeat mode 1 is RESTART and a repeat count of -1 is INFINITE.
        this.arrowAnimator.setRepeatMode(1);
        this.arrowAnimator.setRepeatCount(-1);
    }

    private void initWaveAnimator() {
        this.wavePaint = new Paint();
        this.wavePaint.setAntiAlias(true);
        this.wavePaint.setColor(getResources().getColor(R.color.xl_download_tab_water_wave_background));
        this.wavePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.wavePath = new Path();
        this.wavePoint = new PointF();
        // The property name "WaterWaveX" resolves to setWaterWaveX. The x offset moves from
        // -WAVE_WIDTH to 0, one wavelength, so the loop joins up seamlessly.
        this.waveAnimator = ObjectAnimator.ofFloat(this, "WaterWaveX", new float[]{-WAVE_WIDTH, 0.0f});
        this.waveAnimator.setRepeatMode(1);
        this.waveAnimator.setRepeatCount(-1);
        this.waveAnimator.setInterpolator(new LinearInterpolator());
        this.waveAnimator.setDuration(WAVE_DURATION);
    }

    private void initBackgroundAnimator() {
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        PropertyValuesHolder[] propertyValuesHolderArr = new PropertyValuesHolder[2];
        // Both colour lists end on their first colour, so the 6 s infinite loop has no jump at the
        // restart.
        propertyValuesHolderArr[0] = PropertyValuesHolder.ofObject("backgroundTopColor", argbEvaluator, new Object[]{Integer.valueOf(getResources().getColor(R.color.xl_download_tab_background_top_color_first)), Integer.valueOf(getResources().getColor(R.color.xl_download_tab_background_top_color_second)), Integer.valueOf(getResources().getColor(R.color.xl_download_tab_background_top_color_third)), Integer.valueOf(getResources().getColor(R.color.xl_download_tab_background_top_color_fourth)), Integer.valueOf(getResources().getColor(R.color.xl_download_tab_background_top_color_fifth)), Integer.valueOf(getResources().getColor(R.color.xl_download_tab_background_top_color_first))});
        propertyValuesHolderArr[1] = PropertyValuesHolder.ofObject("backgroundBottomColor", argbEvaluator, new Object[]{Integer.valueOf(getResources().getColor(R.color.xl_download_tab_background_bottom_color_first)), Integer.valueOf(getResources().getColor(R.color.xl_download_tab_background_bottom_color_second)), Integer.valueOf(getResources().getColor(R.color.xl_download_tab_background_bottom_color_third)), Integer.valueOf(getResources().getColor(R.color.xl_download_tab_background_bottom_color_fourth)), Integer.valueOf(getResources().getColor(R.color.xl_download_tab_background_bottom_color_fifth)), Integer.valueOf(getResources().getColor(R.color.xl_download_tab_background_bottom_color_first))});
        this.backgroundAnimator = ObjectAnimator.ofPropertyValuesHolder(this, propertyValuesHolderArr);
        this.backgroundAnimator.setDuration(BACKGROUND_DURATION);
        this.backgroundAnimator.setInterpolator(new LinearInterpolator());
        this.backgroundAnimator.setRepeatMode(1);
        this.backgroundAnimator.setRepeatCount(-1);
        // Setting the play time to 0 applies the first colours at once, so the background is
        // painted before any start.
        resetBackgroundAnimator();
    }

    private void resetBackgroundAnimator() {
        this.backgroundAnimator.setCurrentPlayTime(0);
    }

    /**
     * Keep stops shrinking from removing setters that are reached only by reflection through
     * animator property names.
     */
    @Keep
    public void setArrowLAVTransitionY(float f) {
        this.arrowView.setTranslationY(f);
    }

    @Keep
    public void setBackgroundBottomColor(@ColorInt int i) {
        this.backgroundBottomColor = i;
        updateBackground();
    }

    @Keep
    public void setBackgroundTopColor(@ColorInt int i) {
        this.backgroundTopColor = i;
        updateBackground();
    }

    private void updateBackground() {
        // A new drawable is built on each colour frame; the two setters each trigger one, so a
        // frame builds two.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{this.backgroundTopColor, this.backgroundBottomColor});
        gradientDrawable.setCornerRadius(CORNER_RADIUS);
        setBackground(gradientDrawable);
    }

    private void initSuccessView() {
        this.successView = (LottieAnimationView) findViewById(R.id.lav_success);
        this.successView.addAnimatorListener(new SuccessAnimatorListener(this));
        initColorAnimators();
    }

    private void initColorAnimators() {
        // The placeholder values are replaced in setStatus(3) by the current colour and the first
        // colour before start.
        this.topColorHolder = PropertyValuesHolder.ofObject("backgroundTopColor", ARGB_EVALUATOR, new Object[]{Integer.valueOf(0), Integer.valueOf(0)});
        this.bottomColorHolder = PropertyValuesHolder.ofObject("backgroundBottomColor", ARGB_EVALUATOR, new Object[]{Integer.valueOf(0), Integer.valueOf(0)});
        this.colorResetAnimator = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[]{this.topColorHolder, this.bottomColorHolder});
        this.colorResetAnimator.setInterpolator(new LinearInterpolator());
        this.colorResetAnimator.setDuration(RESET_DURATION);
        this.colorResetAnimator.setRepeatCount(0);
    }

    private void resetArrow() {
        this.arrowView.cancelAnimation();
        this.arrowView.setProgress(0.0f);
    }

    /**
     * Private but still reachable by reflection; renaming it breaks waveAnimator silently.
     */
    @Keep
    private void setWaterWaveX(float f) {
        this.wavePoint.x = f;
        invalidate();
    }

    public final void startAnimations(boolean force) {
        // With force true the animations restart; with force false only idle views start.
        if (force || !this.arrowView.isAnimating()) {
            this.arrowView.playAnimation();
        }
        if (force || !this.halfCircleView.isAnimating()) {
            this.halfCircleView.setVisibility(0);
            this.halfCircleView.playAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DownloadTaskManager.getInstance().setEngineListener(this.taskObserver);
        DownloadTaskManager.getInstance().registerTaskObserver(this.taskStateListener);
        // Goes back to idle on attach and detach. If the status is already 1, nothing happens.
        setStatus(1);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DownloadTaskManager.getInstance().removeEngineListener(this.taskObserver);
        DownloadTaskManager.getInstance().unregisterTaskObserver(this.taskStateListener);
        setStatus(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        this.wavePath.reset();
        if (this.status == 2) {
            // The wave height comes from the height: with height 100 and progress 0.3, y is 70.
            this.wavePoint.y = ((float) measuredHeight) * (1.0f - this.progress);
            this.wavePath.moveTo(this.wavePoint.x, this.wavePoint.y);
            // Draws two full wavelengths from x in [-WAVE_WIDTH, 0], so the curve spans at least
            // WAVE_WIDTH pixels past 0.
            for (float f = 1.0f; f <= 2.0f; f += 1.0f) {
                this.wavePath.rQuadTo(WAVE_WIDTH / 4.0f, WAVE_AMPLITUDE, WAVE_WIDTH / 2.0f, 0.0f);
                this.wavePath.rQuadTo(WAVE_WIDTH / 4.0f, -WAVE_AMPLITUDE, WAVE_WIDTH / 2.0f, 0.0f);
            }
            // Closes the shape down to the bottom corners so the area under the wave is filled.
            this.wavePath.lineTo((float) measuredWidth, (float) measuredHeight);
            this.wavePath.lineTo(0.0f, (float) measuredHeight);
            this.wavePath.close();
            canvas.drawPath(this.wavePath, this.wavePaint);
            float f2 = CORNER_RADIUS;
            Bitmap bitmap = this.maskBitmap;
            // The mask is cached and is not rebuilt when the size changes.
            if (bitmap == null || bitmap.isRecycled()) {
                Bitmap createBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(1);
                new Canvas(createBitmap).drawRoundRect(new RectF(0.0f, 0.0f, (float) measuredWidth, (float) measuredHeight), f2, f2, paint);
                this.maskBitmap = createBitmap;
            }
            this.clipPaint.setXfermode(this.xfermode);
            // DST_IN keeps only what lies inside the rounded rect, clipping the wave to the
            // corners. The xfermode is then cleared so the paint can be used again.
            canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.clipPaint);
            this.clipPaint.setXfermode(null);
            return;
        }
        // Outside status 2 the path was just reset, so this draws nothing.
        canvas.drawPath(this.wavePath, this.wavePaint);
    }

    public void setSelection(boolean selected) {
        if (selected) {
            if (this.status == 1) {
                startAnimations(false);
            }
        } else {
            resetArrow();
            this.halfCircleView.setVisibility(8);
            this.halfCircleView.cancelAnimation();
            this.halfCircleView.setProgress(0.0f);
        }
    }

    void setStatus(int newStatus) {
        // Changes are ignored while the success animation plays, so status 3 finishes before
        // another state applies. A change requested in that time is lost, not queued.
        if (!this.successView.isAnimating()) {
            if (this.status != newStatus) {
                this.status = newStatus;
                new StringBuilder("onStatusChanged--mStatus=").append(this.status);
                switch (this.status) {
                    case 1:
                        // Layer type 2 is hardware for the running animations; 0 is none.
                        setLayerType(0, null);
                        this.arrowView.setVisibility(0);
                        this.halfCircleView.setVisibility(0);
                        this.successView.setVisibility(8);
                        this.waveAnimator.cancel();
                        this.backgroundAnimator.cancel();
                        // end() jumps the colour reset to its final values instead of leaving it
                        // part way.
                        this.colorResetAnimator.end();
                        this.arrowAnimator.end();
                        resetBackgroundAnimator();
                        this.successView.cancelAnimation();
                        return;
                    case 2:
                        setLayerType(2, null);
                        this.arrowView.setVisibility(0);
                        this.halfCircleView.setVisibility(8);
                        this.successView.setVisibility(8);
                        this.waveAnimator.start();
                        this.backgroundAnimator.start();
                        this.colorResetAnimator.end();
                        this.arrowAnimator.start();
                        resetArrow();
                        this.successView.cancelAnimation();
                        return;
                    case 3:
                        setLayerType(0, null);
                        this.arrowView.setVisibility(8);
                        this.halfCircleView.setVisibility(8);
                        this.successView.setVisibility(0);
                        this.waveAnimator.cancel();
                        this.backgroundAnimator.cancel();
                        this.arrowAnimator.end();
                        resetArrow();
                        // The colours fade from wherever the gradient stopped back to the first
                        // colours over RESET_DURATION.
                        PropertyValuesHelper.setObjectValues(this.topColorHolder, ARGB_EVALUATOR, this.backgroundTopColor,
                                getResources().getColor(R.color.xl_download_tab_background_top_color_first));
                        PropertyValuesHelper.setObjectValues(this.bottomColorHolder, ARGB_EVALUATOR, this.backgroundBottomColor,
                                getResources().getColor(R.color.xl_download_tab_background_bottom_color_first));
                        this.colorResetAnimator.start();
                        this.successView.playAnimation();
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
