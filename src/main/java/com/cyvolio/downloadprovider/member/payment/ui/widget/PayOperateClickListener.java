/*
 * Handles a click on a PayOperateLayout. When the layout's toggleOnClick flag is set, it flips the
 * layout's check box, then forwards the click to the layout's own listener if there is one.
 */
package com.cyvolio.downloadprovider.member.payment.ui.widget;

import android.view.View;

final class PayOperateClickListener implements View.OnClickListener {

    final PayOperateLayout operateLayout;

    PayOperateClickListener(PayOperateLayout layout) {
        this.operateLayout = layout;
    }

    @Override
    public final void onClick(View view) {
        // The toggle runs before the forwarded call, so the layout's listener already sees the new
        // checked state.
        if (this.operateLayout.toggleOnClick) {
            this.operateLayout.checkBox.setChecked(!this.operateLayout.checkBox.isChecked());
        }
        if (this.operateLayout.onClickListener != null) {
            this.operateLayout.onClickListener.onClick(view);
        }
    }
}
