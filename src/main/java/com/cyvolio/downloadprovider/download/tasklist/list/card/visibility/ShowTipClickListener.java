/*
 * Click handler on the anchor view that shows the tip popup above the anchor, centred on it
 * horizontally, and schedules the tip to hide after 5 seconds. Positions come from the
 * controller's shared location arrays. The placement applies only when the tip's layout params are
 * RelativeLayout params.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.card.visibility;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyvolio.common.androidutil.DensityUtil;

final class ShowTipClickListener implements View.OnClickListener {
    final TipPopupController controller;

    ShowTipClickListener(TipPopupController tipPopupController) {
        this.controller = tipPopupController;
    }

    @Override
    public final void onClick(View view) {
        if (this.controller.tipView != null) {
            this.controller.tipView.setVisibility(0);
            View anchor = this.controller.anchorView;
            int[] rootLocation = this.controller.rootLocation;
            int[] anchorLocation = this.controller.anchorLocation;
            if (anchor != null) {
                // 锚点相对根布局的位置
                this.controller.rootView.getLocationInWindow(rootLocation);
                anchor.getLocationInWindow(anchorLocation);
                anchorLocation[0] = anchorLocation[0] - rootLocation[0];
                anchorLocation[1] = anchorLocation[1] - rootLocation[1];
            }
            int width = this.controller.tipView.getWidth();
            int height = this.controller.tipView.getHeight();
            // Before its first layout pass the tip has zero size, so defaults of 117dp by 29dp are
            // used.
            if (width <= 0) {
                width = DensityUtil.dip2px(117.0f);
            }
            int tipHeight = height <= 0 ? DensityUtil.dip2px(29.0f) : height;
            ViewGroup.LayoutParams layoutParams = this.controller.tipView.getLayoutParams();
            int x = this.controller.anchorLocation[0];
            int y = this.controller.anchorLocation[1];
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
                // The left margin centres the tip on the anchor: anchor x 300, anchor width 60 and
                // tip width 117 give 300 - 58 + 30 = 272, and negative results are clamped to 0.
                // The top margin places the tip's bottom edge at the anchor's top.
                width = (x - (width / 2)) + (this.controller.anchorView.getWidth() / 2);
                if (width < 0) {
                    width = 0;
                }
                layoutParams2.setMargins(width, y - tipHeight, 0, 0);
                this.controller.tipView.setLayoutParams(layoutParams2);
            }
            // Removing the earlier callback restarts the 5000 ms timer, so the tip stays up for 5
            // seconds after the last tap.
            this.controller.tipView.removeCallbacks(this.controller.hideTipTask);
            this.controller.tipView.postDelayed(this.controller.hideTipTask, 5000);
        }
    }
}
