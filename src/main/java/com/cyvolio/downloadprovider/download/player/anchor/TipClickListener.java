/*
 * Dismisses whichever guide tip is tapped, hiding the tip view and clearing that tip's
 * AnchorConfig flag for good.
 */
package com.cyvolio.downloadprovider.download.player.anchor;

import android.text.TextUtils;
import android.view.View;

final class TipClickListener implements View.OnClickListener {
    final AnchorController controller;

    TipClickListener(AnchorController anchorController) {
        this.controller = anchorController;
    }

    @Override
    public final void onClick(View view) {
        // The tip is identified by its exact text, so these strings must match those passed to
        // showTip in showCurve and onChanged.
        if (TextUtils.equals("波峰表示大家都喜欢看这里，长按屏幕可标记精彩点", this.controller.tipView.getTipContent())) {
            AnchorConfig.Holder.getInstance().dismissLineTip();
            this.controller.tipView.setVisibility(View.GONE);
        } else if (TextUtils.equals("长按精彩点可以进行删除", this.controller.tipView.getTipContent())) {
            AnchorConfig.Holder.getInstance().dismissAddTip();
            this.controller.tipView.setVisibility(View.GONE);
        }
    }
}
