/*
 * Draws a filled curve across the view from key points and stamps a star bitmap at each anchor
 * point. Each point's x is a percent of content width and its y a fraction of heightScale measured
 * from the top. Callers fill the public keyPoints list themselves. setKeyPoints derives bezier
 * control points into curvePoints and up/down steps into directions. fillZeroDirections and
 * getPeakPoint then use directions and keyPoints. The fill path is built on the first draw, reused
 * by later draws, and cleared in onSizeChanged.
 */
package com.cyvolio.downloadprovider.download.player.anchor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.List;

public class AnchorLineView extends View {
    public float widthScale;
    public float heightScale;
    /**
     * 关键点
     */
    public List<PointF> keyPoints;
    /**
     * 曲线点
     */
    public List<PointF> curvePoints;
    /**
     * 锚点
     */
    public SparseArray<PointF> anchorPoints;
    /**
     * Filled by getPeakPoint with references to entries of keyPoints.
     */
    public List<PointF> peakPoints;
    /**
     * Doubles as a cache: while it is non-empty, onDraw paints it as is instead of rebuilding the
     * curve.
     */
    public Path fillPath;
    AnchorLineViewListener lineListener;
    /**
     * Content size without padding, set in onSizeChanged; both are 0 until the first layout, so
     * earlier draws collapse every x to 0.
     */
    private int viewWidth;
    private int viewHeight;
    private Bitmap starBitmap;
    private Paint curveStrokePaint;
    private Paint curveFillPaint;
    private Paint bitmapPaint;
    private Paint dotPaint;
    private Paint highlightPaint;
    private Path selectionPath;
    private GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener gestureListener = new AnchorLineGestureListener(this);
    private Path curvePath;
    /**
     * One entry per consecutive pair of points given to setKeyPoints: 1 when y grows, -1 when it
     * shrinks, 0 when equal.
     */
    private List<Integer> directions;

    /**
     * Written only through setProgress, which taps on anchors call.
     */
    private int progress = 0;

    public AnchorLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        starBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.anchor_star_small_ic);

        curveStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        curveStrokePaint.setStyle(Paint.Style.STROKE);
        curveStrokePaint.setPathEffect(new CornerPathEffect(40));
        curveStrokePaint.setColor(Color.parseColor("#4D0050FF"));
        curveStrokePaint.setStrokeWidth(1);

        curvePath = new Path();

        curveFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        curveFillPaint.setStyle(Paint.Style.FILL);
        curveFillPaint.setColor(Color.parseColor("#4D0050FF"));
        fillPath = new Path();

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#FFFFFF"));

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(Color.parseColor("#3300CCFF"));
        selectionPath = new Path();

        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(true);

        // These sizes are initial capacities only; the lists start empty.
        keyPoints = new ArrayList<>(100);
        curvePoints = new ArrayList<>(200);
        anchorPoints = new SparseArray<>(20);
        directions = new ArrayList<>(100);

        peakPoints = new ArrayList<>(30);
    }

    /**
     * x is a percent of the content width, so 50 in a 400 px view gives 200 px.
     */
    public final float toViewX(float x) {
        return viewWidth * 0.01F * x;
    }

    /**
     * Replaces each 0 walking from the end. A trailing 0 becomes 1, and any other 0 becomes 1 only
     * when the original next value is positive, otherwise -1. It reads from the copy so that
     * replacements already made do not affect the decision. For example [1,0,0,-1] becomes
     * [1,-1,-1,-1].
     */
    public final void fillZeroDirections() {
        List<Integer> temp = new ArrayList<>(directions);
        for (int i = temp.size() - 1; i >= 0; i--) {
            int value = temp.get(i);
            if (value == 0 && i == temp.size() - 1) {
                directions.set(i, 1);
            } else if (value == 0) {
                int v = temp.get(i + 1);
                if (v > 0) {
                    directions.set(i, 1);
                } else {
                    directions.set(i, -1);
                }
            }
        }
    }

    /**
     * Needs at least two points; with fewer, curvePoints and directions keep their previous
     * contents. keyPoints is never written here. Each interior point gets two control points on
     * the line through it, sloped like the chord between its neighbors, halfway toward each
     * neighbor. For prev (0,0.2), point (10,0.5) and next (20,0.4): k = 0.01 and b = 0.4, giving
     * (5,0.45) and (15,0.55). n points yield 2(n-2) control points and n-1 directions.
     */
    public final void setKeyPoints(List<PointF> normalPercentPoints) {
        int count = normalPercentPoints.size();
        if (count <= 1) {
            return;
        }
        directions.clear();
        int size = normalPercentPoints.size();
        List<PointF> curves = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            PointF keyPoint = normalPercentPoints.get(i);
            PointF nextPoint = i != size - 1 ? normalPercentPoints.get(i + 1) : null;
            if (i != 0 && i != size - 1 && nextPoint != null) {
                PointF previousPoint = normalPercentPoints.get(i - 1);
                float k = (nextPoint.y - previousPoint.y) / (nextPoint.x - previousPoint.x);
                float b = keyPoint.y - k * keyPoint.x;
                float twoRatio = 0.5F;
                float oneRatio = 1.0F - twoRatio;

                float c1x = keyPoint.x - (keyPoint.x - previousPoint.x) * oneRatio;
                float c1y = k * c1x + b;
                curves.add(new PointF(c1x, c1y));

                float c2x = keyPoint.x + (nextPoint.x - keyPoint.x) * twoRatio;
                float c2y = k * c2x + b;
                curves.add(new PointF(c2x, c2y));
            }
            if (nextPoint != null) {
                float offset = nextPoint.y - keyPoint.y;
                if (offset > 0) {
                    directions.add(1);
                } else if (offset < 0) {
                    directions.add(-1);
                } else {
                    directions.add(0);
                }
            }
        }
        // Replaced only after the loop, so curvePoints never holds a half-built set.
        curvePoints.clear();
        curvePoints.addAll(curves);
    }

    /**
     * Adds keyPoints[i+1] wherever direction i is -1 and direction i+1 is 1. That point has a
     * smaller y than both neighbors, so it is drawn higher than them. For example [1,-1,1] adds
     * keyPoints[2]. A 0 next to -1 or 1 differs by only 1, so flat stretches count only after
     * fillZeroDirections. keyPoints must line up with the list that produced directions and be at
     * least as long.
     */
    public void getPeakPoint() {
        peakPoints.clear();
        int size = directions.size();
        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                break;
            }
            if (directions.get(i + 1) - directions.get(i) == 2) {
                PointF pointF = keyPoints.get(i + 1);
                if (pointF != null) {
                    peakPoints.add(pointF);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<PointF> keys = keyPoints;
        List<PointF> curves = curvePoints;

        if (keys != null && !keys.isEmpty()) {
            // Later draws paint only the cached fill.
            if (!fillPath.isEmpty()) {
                canvas.drawPath(fillPath, curveFillPaint);
            } else {
                curvePath.reset();
                fillPath.reset();
                canvas.save();
                //画线
                curvePath.moveTo(0f, viewHeight);
                int size = keys.size();
                PointF keyPoint, curvePoint, nextKeyPoint;
                for (int i = 0; i < size; i++) {
                    // The first segment is a quadratic using curve point 0, the middle segments
                    // are cubics using curve points 2i-1 and 2i, and the last is a quadratic using
                    // the final curve point. This needs at least two key points and 2*(n-2)
                    // curve points; with only two key points the first segment is a straight line.
                    if (i == 0) {
                        keyPoint = keys.get(i);
                        // For a key at (50, 0.5) in a 400 by 100 px content area, heightScale is
                        // 95, so the point maps to (200, 47.5).
                        nextKeyPoint = keys.get(i + 1);
                        curvePoint = curves.isEmpty() ? nextKeyPoint : curves.get(i);
                        curvePath.lineTo(toViewX(keyPoint.x), keyPoint.y * heightScale);
                        curvePath.quadTo(
                                toViewX(curvePoint.x), curvePoint.y * heightScale,
                                toViewX(nextKeyPoint.x), nextKeyPoint.y * heightScale
                        );
                    } else if (i < size - 2) {
                        PointF curvePoint1 = curves.get(i * 2 - 1);
                        PointF curvePoint2 = curves.get(i * 2);
                        PointF keyPoint3 = keys.get(i + 1);
                        curvePath.cubicTo(
                                toViewX(curvePoint1.x), curvePoint1.y * heightScale,
                                toViewX(curvePoint2.x), curvePoint2.y * heightScale,
                                toViewX(keyPoint3.x), keyPoint3.y * heightScale
                        );
                    } else if (i == size - 2) {
                        keyPoint = keys.get(i);
                        // Lands where the previous segment ended but opens a new contour, so the
                        // closing lines added to fillPath below extend this last piece.
                        curvePath.moveTo(toViewX(keyPoint.x), keyPoint.y * heightScale);
                        nextKeyPoint = keys.get(i + 1);
                        curvePoint = curves.get(curves.size() - 1);
                        curvePath.quadTo(
                                toViewX(curvePoint.x), curvePoint.y * heightScale,
                                toViewX(nextKeyPoint.x), nextKeyPoint.y * heightScale
                        );
                    }
                }

                //填充阴影
                fillPath.addPath(curvePath);
                // Drops straight down from the last key point and runs along the bottom to the
                // first point's x; filling closes each contour on its own.
                PointF endPoint = keys.get(size - 1);
                fillPath.lineTo(toViewX(endPoint.x), viewHeight);
                PointF firstPoint = keys.get(0);
                fillPath.lineTo(toViewX(firstPoint.x), viewHeight);
                canvas.drawPath(fillPath, curveFillPaint);

                canvas.drawPath(curvePath, curveStrokePaint);
                canvas.restore();
            }
        }

        if (anchorPoints.size() >= 0) {
            // Centers each star on its anchor at the bitmap's own size; the halves round down, so
            // an odd width loses a pixel.
            int dwidth = starBitmap.getWidth() / 2;
            int dheight = starBitmap.getHeight() / 2;
            int count = anchorPoints.size();
            PointF pointF;
            RectF rectF;
            float x, y;
            for (int i = 0; i < count; i++) {
                pointF = anchorPoints.valueAt(i);
                x = toViewX(pointF.x);
                y = pointF.y * heightScale;
                rectF = new RectF(x - dwidth, y - dheight, x + dwidth, y + dheight);
                canvas.drawBitmap(starBitmap, null, rectF, bitmapPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Padding is removed here, but toViewX does not add the left padding back.
        viewWidth = w - getPaddingLeft() - getPaddingRight();
        viewHeight = h - getPaddingTop() - getPaddingBottom();
        // Multiplying by 0.95 places y = 1 at 95% of the height, leaving the bottom strip free.
        // Clearing fillPath makes the next draw rebuild it at the new size.
        heightScale = 0.95F * viewHeight;
        fillPath.reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes through the detector; because the gesture listener's onDown returns
        // true, the view keeps the whole gesture.
        return gestureDetector.onTouchEvent(event);
    }

    public void setAnchorLineViewListener(AnchorLineViewListener listener) {
        this.lineListener = listener;
    }

    public void setProgress(int progress) {
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
    }

    public interface AnchorLineViewListener {
        /**
         * position is the hit anchor's SparseArray key, or 0 with the flag false when the touch
         * missed every anchor.
         */
        void onPointLongPressed(int position, boolean selectKey);

        void onPointTapped(int position, boolean clickKey);
    }
}
