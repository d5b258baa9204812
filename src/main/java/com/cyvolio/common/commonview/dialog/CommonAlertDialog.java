/*
 * Two-button alert dialog built from the xl_alert_dialog layout: each constructor inflates it,
 * sets it as the content and looks up the title, content, divider and button views. Button clicks
 * go to CommonAlertDialogCancelListener and CommonAlertDialogConfirmListener, which call the
 * cancelListener or confirmListener field, or dismiss the dialog when that field is null.
 * updateButtons keeps the divider and the button backgrounds in line with which buttons are
 * visible, and the text setters fall back to default strings when given null or empty text.
 */
package com.cyvolio.common.commonview.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.ad.R;

public class CommonAlertDialog extends XLBaseDialog {
    protected View                    rootView;
    protected TextView                titleView;
    protected TextView                contentView;
    protected View                    buttonDivider;
    protected TextView                cancelButton;
    protected TextView                confirmButton;
    /**
     * Read by the click listener classes at click time, so they can be set after the dialog is
     * built; null means a click only dismisses.
     */
    protected DialogInterface.OnClickListener cancelListener;
    protected DialogInterface.OnClickListener confirmListener;

    /**
     * Uses the dialog style from the ad module's R, while the byte constructor uses the same-named
     * style from com.cyvolio.common.R; the byte value is never read and only selects that
     * overload.
     */
    public CommonAlertDialog(Context context) {
        super(context, R.style.ThunderTheme_Dialog);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so layout attributes on the layout's root view are not
        // applied.
        rootView = inflater.inflate(com.cyvolio.common.R.layout.xl_alert_dialog, null);
        this.setContentView(rootView);

        // initViews searches rootView, so it must run after the inflation above.
        this.initViews();
    }
    
    public CommonAlertDialog(Context context, byte b) {
        super(context, com.cyvolio.common.R.style.ThunderTheme_Dialog);

        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(com.cyvolio.common.R.layout.xl_alert_dialog, null);
        this.setContentView(rootView);

        this.initViews();
    }

    private static void setButtonBackground(View button, int resid) {
        // getDrawable with a theme argument exists from API 21; older versions use the
        // one-argument form.
        Drawable draw = (Build.VERSION.SDK_INT >= 21) ? button
                .getResources().getDrawable(resid, null) : button
                .getResources().getDrawable(resid);
        button.setBackground(draw);
    }

    private void updateButtons() {
        // Does nothing until both buttons have been looked up.
        if (confirmButton == null || cancelButton == null) {
            return;
        }

        int visbleCount = 0;
        if (confirmButton.getVisibility() == View.VISIBLE) {
            visbleCount++;
        }
        if (cancelButton.getVisibility() == View.VISIBLE) {
            visbleCount++;
        }

        // The divider shows only when both buttons are visible, since it separates them.
        if (cancelButton.getVisibility() == View.VISIBLE && confirmButton.getVisibility() == View.VISIBLE) {
            buttonDivider.setVisibility(View.VISIBLE);
        } else {
            buttonDivider.setVisibility(View.GONE);
        }

        // After hideCancelButton only the confirm button is visible, so the count is 1 and it gets
        // the bottom background; with two or zero visible buttons, each gets its left or right
        // background.
        if (visbleCount == 1) {
            if (cancelButton.getVisibility() == View.VISIBLE) {
                setButtonBackground(cancelButton, com.cyvolio.common.R.drawable.bottom_button_selector);
            }
            if (confirmButton.getVisibility() == View.VISIBLE) {
                setButtonBackground(confirmButton, com.cyvolio.common.R.drawable.bottom_button_selector);
            }
        } else {
            setButtonBackground(cancelButton, com.cyvolio.common.R.drawable.left_button_selector);
            setButtonBackground(confirmButton, com.cyvolio.common.R.drawable.right_button_selector);
        }
    }

    private void initViews() {
        titleView = (TextView) rootView.findViewById(com.cyvolio.common.R.id.dlg_title);
        contentView = (TextView) rootView.findViewById(com.cyvolio.common.R.id.dlg_content);
        buttonDivider = rootView.findViewById(com.cyvolio.common.R.id.dlg_btn_vertical_divider);

        cancelButton = (TextView) rootView.findViewById(com.cyvolio.common.R.id.dlg_cancel_btn);
        // Listeners are attached once here, and they read the listener fields only when clicked.
        cancelButton.setOnClickListener(new CommonAlertDialogCancelListener(this));

        confirmButton = (TextView) rootView.findViewById(com.cyvolio.common.R.id.dlg_confirm_btn);
        confirmButton.setOnClickListener(new CommonAlertDialogConfirmListener(this));

        // Applies the initial visibilities from the layout.
        updateButtons();
    }

    public final void setContentRes(int contentRes) {
        if (contentView != null) {
            contentView.setText(contentRes);
        }
    }

    public final void setContentText(final CharSequence content) {
        if (contentView != null) {
            // Null becomes empty text instead of being passed to setText.
            contentView.setText(content == null ? "" : content);
        }
    }

    public final void setConfirmListener(DialogInterface.OnClickListener listener) {
        this.confirmListener = listener;
    }

    public final void setConfirmRes(int confirmRes) {
        if (confirmButton != null) {
            confirmButton.setText(confirmRes);
        }
    }

    public final void setConfirmText(CharSequence str) {
        if (confirmButton != null) {
            // Null or empty text restores the common ok string.
            if (!TextUtils.isEmpty(str)) {
                confirmButton.setText(str);
            } else {
                confirmButton.setText(com.cyvolio.common.R.string.ok);
            }
        }
    }

    public final void setCancelListener(DialogInterface.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public final void setCancelText(CharSequence str) {
        if (cancelButton != null) {
            // Null or empty text restores the common cancel string.
            if (!TextUtils.isEmpty(str)) {
                cancelButton.setText(str);
            } else {
                cancelButton.setText(com.cyvolio.common.R.string.cancel);
            }
        }
    }

    public final void resetCancelText() {
        if (cancelButton != null) {
            // This cancel string comes from the ad module's R, not com.cyvolio.common.R.
            cancelButton.setText(R.string.cancel);
        }
    }

    public final TextView getContentView() {
        return contentView;
    }

    public final void hideCancelButton() {
        if (cancelButton != null) {
            cancelButton.setVisibility(View.GONE);
            // updateButtons then recomputes the divider and gives the remaining button the bottom
            // background.
            buttonDivider.setVisibility(View.GONE);
            this.updateButtons();
        }
    }

    /**
     * 点击位置超出对话框范围 scaledWindowTouchSlop 以上时视为在对话框外。
     */
    @Override
    public boolean isOutOfBounds(Context context, MotionEvent event) {
        // Coordinates are relative to the window, so a touch within slop outside an edge still
        // counts as inside: with slop 16 and width 600, x = 610 is inside and x = 620 is outside.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void setTitle(final int title) {
        if (titleView != null) {
            // Resource id 0 means no title was given, and falls back to the common tips string.
            if (title != 0) {
                titleView.setText(title);
            } else {
                titleView.setText(com.cyvolio.common.R.string.tips);
            }
        }
    }

    @Override
    public void setTitle(final CharSequence title) {
        if (titleView != null) {
            // A null title falls back to tips, but an empty string is shown as empty.
            if (title != null) {
                titleView.setText(title);
            } else {
                titleView.setText(com.cyvolio.common.R.string.tips);
            }
        }
    }

}
