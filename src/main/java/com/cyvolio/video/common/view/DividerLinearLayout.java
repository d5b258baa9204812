package com.cyvolio.video.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

final class DividerLinearLayout extends LinearLayout {
    private static final int[] dividerAttrs = {android.R.attr.divider, android.R.attr.showDividers, android.R.attr.dividerPadding};
    private Drawable dividerDrawable;
    private int dividerHeight;
    private int dividerPadding;
    private int dividerWidth;
    private int showDividers;

    public DividerLinearLayout(Context paramContext, int paramInt) {
        super(paramContext);
        TypedArray localTypedArray = paramContext.obtainStyledAttributes(null, dividerAttrs, paramInt, 0);
        setDividerDrawable(localTypedArray.getDrawable(0));
        this.dividerPadding = localTypedArray.getDimensionPixelSize(2, 0);
        this.showDividers = localTypedArray.getInteger(1, 0);
        localTypedArray.recycle();
    }

    private void drawHorizontalDivider(Canvas paramCanvas, int paramInt) {
        this.dividerDrawable.setBounds(getPaddingLeft() + this.dividerPadding, paramInt, getWidth() - getPaddingRight() - this.dividerPadding, paramInt + this.dividerHeight);
        this.dividerDrawable.draw(paramCanvas);
    }

    private boolean hasDividerBeforeChild(int paramInt) {
        boolean flag = true;
        if ((paramInt == 0) || (paramInt == getChildCount())) {
            return false;
        }
        if ((0x2 & this.showDividers) != 0) {
            for (int i = -1 + paramInt; ; i--) {
                if (i >= 0) {
                    if (getChildAt(i).getVisibility() == 8) {
                        continue;
                    }
                    return flag;
                }
                flag = false;
                break;
            }
        }
        return false;
    }

    private void drawVerticalDivider(Canvas paramCanvas, int paramInt) {
        this.dividerDrawable.setBounds(paramInt, getPaddingTop() + this.dividerPadding, paramInt + this.dividerWidth, getHeight() - getPaddingBottom() - this.dividerPadding);
        this.dividerDrawable.draw(paramCanvas);
    }

    @Override
    protected final void measureChildWithMargins(View paramView, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        int i = indexOfChild(paramView);
        int j = getOrientation();
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) paramView.getLayoutParams();
        if (hasDividerBeforeChild(i)) {
            if (j == LinearLayout.VERTICAL) {
                localLayoutParams.topMargin = this.dividerHeight;
            } else {
                localLayoutParams.leftMargin = this.dividerWidth;
            }
        }
        int k = getChildCount();
        if ((i == k - 1) && (hasDividerBeforeChild(k))) {
            if (j == LinearLayout.VERTICAL) {
                localLayoutParams.bottomMargin = this.dividerHeight;
            } else {
                localLayoutParams.rightMargin = this.dividerWidth;
            }
        }
        super.measureChildWithMargins(paramView, paramInt1, paramInt2, paramInt3, paramInt4);
    }

    @Override
    protected final void onDraw(Canvas paramCanvas) {
        if (this.dividerDrawable != null)
            if (getOrientation() != LinearLayout.VERTICAL) {
                for (int l = 0; l < getChildCount(); l++) {
                    View localView2 = getChildAt(l);
                    if ((localView2 != null) && (localView2.getVisibility() != 8) && (hasDividerBeforeChild(l))) {
                        LinearLayout.LayoutParams localLayoutParams2 = (LinearLayout.LayoutParams) localView2.getLayoutParams();
                        drawVerticalDivider(paramCanvas, localView2.getLeft() - localLayoutParams2.leftMargin);
                    }
                }
                if (hasDividerBeforeChild(getChildCount())) {
                    View localView1 = getChildAt(-1 + getChildCount());
                    if (localView1 == null) {
                        drawVerticalDivider(paramCanvas, getWidth() - getPaddingRight() - this.dividerWidth);
                    } else {
                        drawVerticalDivider(paramCanvas, localView1.getRight());
                    }
                }
            } else {
                int j = getChildCount();
                for (int k = 0; k < j; k++) {
                    View localView3 = getChildAt(k);
                    if ((localView3 != null) && (localView3.getVisibility() != 8) && (hasDividerBeforeChild(k))) {
                        LinearLayout.LayoutParams localLayoutParams1 = (LinearLayout.LayoutParams) localView3.getLayoutParams();
                        drawHorizontalDivider(paramCanvas, localView3.getTop() - localLayoutParams1.topMargin);
                    }
                }
                if (hasDividerBeforeChild(j)) {
                    View localView4 = getChildAt(j - 1);
                    if (localView4 == null) {
                        drawHorizontalDivider(paramCanvas, getHeight() - getPaddingBottom() - this.dividerHeight);
                    } else
                        drawHorizontalDivider(paramCanvas, localView4.getBottom());
                }
            }
        super.onDraw(paramCanvas);
    }

    @Override
    public final void setDividerDrawable(Drawable paramDrawable) {
        if (paramDrawable == this.dividerDrawable)
            return;
        this.dividerDrawable = paramDrawable;
        if (paramDrawable != null) {
            this.dividerWidth = paramDrawable.getIntrinsicWidth();
            this.dividerHeight = paramDrawable.getIntrinsicHeight();
        } else {
            this.dividerWidth = 0;
            this.dividerHeight = 0;
        }
        setWillNotDraw(paramDrawable == null);
        requestLayout();
    }
}
