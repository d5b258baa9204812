package com.cyvolio.video.common.view;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.video.common.util.ViewUtil;

final class IndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final IconPageIndicator indicator;

    IndicatorUpdateListener(IconPageIndicator paramIconPageIndicator) {
        this.indicator = paramIconPageIndicator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        int i = ((Integer) paramValueAnimator.getAnimatedValue()).intValue();
        if (this.indicator.iconsLayout.getChildCount() <= this.indicator.selectedIndex) {
            return;
        }
        View localView1 = this.indicator.iconsLayout.getChildAt(this.indicator.selectedIndex);
        if (localView1 == null) {
            return;
        }
        ViewGroup.LayoutParams localLayoutParams1 = localView1.getLayoutParams();
        int k = ViewUtil.dpToPx(this.indicator.getContext(), 20.0F);
        // Moving forward: grow the selected icon and shrink the one before it
        if ((this.indicator.previousIndex < this.indicator.selectedIndex) && (1 + this.indicator.previousIndex != this.indicator.iconsLayout.getChildCount())) {
            int m = i * k / 20;
            int n = k / 2;
            localLayoutParams1.width = (m + n);
            View localView3 = this.indicator.iconsLayout.getChildAt(-1 + this.indicator.selectedIndex);
            ViewGroup.LayoutParams localLayoutParams3 = localView3.getLayoutParams();
            localLayoutParams3.width = (ViewUtil.dpToPx(this.indicator.getContext(), 4.0F) + n - i * k / 20);
            localView1.setLayoutParams(localLayoutParams1);
            localView3.setLayoutParams(localLayoutParams3);
            return;
        }
        // Moving backward: grow the selected icon and shrink the one after it
        if ((this.indicator.previousIndex > this.indicator.selectedIndex) && (this.indicator.previousIndex != 0)) {
            int j = i * k / 20;
            int i1 = k / 2;
            localLayoutParams1.width = (j + i1);
            View localView2 = this.indicator.iconsLayout.getChildAt(1 + this.indicator.selectedIndex);
            ViewGroup.LayoutParams localLayoutParams2 = localView2.getLayoutParams();
            localLayoutParams2.width = (ViewUtil.dpToPx(this.indicator.getContext(), 4.0F) + i1 - i * k / 20);
            localView1.setLayoutParams(localLayoutParams1);
            localView2.setLayoutParams(localLayoutParams2);
        }
    }
}
