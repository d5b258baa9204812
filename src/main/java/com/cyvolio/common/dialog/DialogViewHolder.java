/*
 * Looks up the parts of the alert dialog layout by id once and keeps them in fields. It also
 * arranges the button bar from whichever buttons are visible. updateButtonLayout counts the
 * visible cancel, neutral and confirm buttons and places them in that order from left to right. It
 * then gives each one a single, left, middle or right background and sets the two dividers from
 * the buttons shown. Callers must re-run it after any change to a button's visibility.
 */
package com.cyvolio.common.dialog;

import android.os.Build;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.common.R;

public final class DialogViewHolder {
    public View rootView;

    public TextView titleView;
    public TextView contentView;

    /**
     * Follows the cancel button and is shown only when cancel is visible together with at least
     * one other button.
     */
    private View verticalDivider;
    /**
     * This divider follows the neutral button and may be missing from the layout, which is why
     * each use checks it for null.
     */
    private View secondVerticalDivider;

    public TextView cancelButton;
    public TextView neutralButton;
    public TextView confirmButton;


    public FrameLayout customView;

    public DialogViewHolder(View root) {
        this.rootView = root;

        // findViewById returns null for an id the layout lacks, which is why callers test these
        // fields before using them.
        this.titleView = (TextView) rootView.findViewById(R.id.dlg_title);
        this.contentView = (TextView) rootView.findViewById(R.id.dlg_content);

        this.verticalDivider = this.rootView.findViewById(R.id.dlg_btn_vertical_divider);
        this.secondVerticalDivider = this.rootView.findViewById(R.id.dlg_btn_vertical_divider_2);

        this.cancelButton = (TextView) rootView.findViewById(R.id.dlg_cancel_btn);
        this.neutralButton = (TextView) rootView.findViewById(R.id.dlg_neutral_btn);
        this.confirmButton = (TextView) rootView.findViewById(R.id.dlg_confirm_btn);

        this.customView = (FrameLayout) rootView.findViewById(R.id.dlg_custom);
    }

    /**
     * getDrawable with a Theme argument exists from API 21; older versions use the one-argument
     * form.
     */
    private static void setButtonBackground(View view, @DrawableRes int resId) {
        if (Build.VERSION.SDK_INT >= 21) {
            view.setBackground(view.getResources().getDrawable(resId, null));
        } else {
            view.setBackground(view.getResources().getDrawable(resId));
        }
    }

    public final void updateButtonLayout() {
        // Both end buttons are required. verticalDivider is used below without a null check, so
        // the layout must also contain it.
        if (confirmButton == null || cancelButton == null) return;

        // Only VISIBLE buttons count. INVISIBLE and GONE buttons keep whatever background they
        // had.
        int count = 0;
        if (cancelButton.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (neutralButton != null && neutralButton.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (confirmButton.getVisibility() == View.VISIBLE) {
            count++;
        }
        // With no visible buttons, both dividers are hidden and the button backgrounds stay
        // unchanged.
        if (count == 0) {
            this.verticalDivider.setVisibility(View.GONE);
            if (this.secondVerticalDivider != null) {
                this.secondVerticalDivider.setVisibility(View.GONE);
            }
            return;
        }
        if (cancelButton.getVisibility() == View.VISIBLE) {
            // When cancel is the only visible button it gets the single background; otherwise it
            // is leftmost and the divider to its right is shown.
            if (count == 1) {
                setButtonBackground(cancelButton, R.drawable.commonui_dlg_single_btn_bg_selector);
            } else {
                setButtonBackground(cancelButton, R.drawable.commonui_dlg_left_btn_bg_selector);
            }
            this.verticalDivider.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        } else {
            this.verticalDivider.setVisibility(View.GONE);
        }

        if (neutralButton != null && neutralButton.getVisibility() == View.VISIBLE) {
            // The neutral button's shape depends on its neighbours. Cancel plus neutral gives
            // count 2 and a right background, neutral plus confirm gives count 2 and a left
            // background, and all three buttons give the middle background.
            if (count == 1) {
                setButtonBackground(neutralButton, R.drawable.commonui_dlg_single_btn_bg_selector);
            } else if (count == 2) {
                if (cancelButton.getVisibility() == View.VISIBLE) {
                    setButtonBackground(neutralButton, R.drawable.commonui_dlg_right_btn_bg_selector);
                } else {
                    setButtonBackground(neutralButton, R.drawable.commonui_dlg_left_btn_bg_selector);
                }
            } else {
                setButtonBackground(neutralButton, R.drawable.commonui_dlg_middle_btn_bg_selector);
            }
            if (this.secondVerticalDivider != null) {
                // count > 2 holds only when all three buttons are visible.
                this.secondVerticalDivider.setVisibility(count > 2 ? View.VISIBLE : View.GONE);
            }
        } else {
            if (this.secondVerticalDivider != null) {
                this.secondVerticalDivider.setVisibility(View.GONE);
            }
        }

        if (confirmButton.getVisibility() == View.VISIBLE) {
            // Whenever other buttons are visible, confirm is rightmost.
            if (count == 1) {
                setButtonBackground(confirmButton, R.drawable.commonui_dlg_single_btn_bg_selector);
            } else {
                setButtonBackground(confirmButton, R.drawable.commonui_dlg_right_btn_bg_selector);
            }
        }
    }

}
