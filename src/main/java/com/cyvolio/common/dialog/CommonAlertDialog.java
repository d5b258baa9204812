/*
 * Builds an alert dialog from the common layout, with a title, a message and up to three buttons
 * held in a DialogViewHolder. Each button's click wrapper calls onClick with the matching
 * DialogInterface constant. onClick passes the click to the listener stored for that button or,
 * when none is set, dismisses the dialog. Setters return the dialog for chaining, and every
 * visibility change re-runs updateButtonLayout so backgrounds and dividers match the buttons still
 * shown.
 */
package com.cyvolio.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvolio.common.R;

public class CommonAlertDialog extends XLBaseDialog implements DialogInterface.OnClickListener {
    /**
     * These listeners are read only at click time, so they can be set or replaced at any point
     * before a click. A null listener makes that button dismiss the dialog.
     */
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener neutralListener;
    public DialogInterface.OnClickListener negativeListener;

    public final DialogViewHolder contentHolder;

    public CommonAlertDialog(@NonNull Context context) {
        // Every public construction uses the common dialog theme.
        this(context, R.style.ThemeCommonUI_Dialog);
    }

    private CommonAlertDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated with no parent, so layout attributes on its root are not turned
        // into LayoutParams here; setContentView then places it in the dialog window.
        View contentView = inflater.inflate(R.layout.commonui_basic_alert_dialog_view, null);

        this.contentHolder = new DialogViewHolder(contentView);
        this.setContentView(contentView);

        // Clicks arrive through these View listeners, not AlertDialog's button handling, so
        // onClick is reached only through these three wrappers.
        this.contentHolder.cancelButton.setOnClickListener(new NegativeButtonClickListener(this));
        this.contentHolder.confirmButton.setOnClickListener(new PositiveButtonClickListener(this));
        this.contentHolder.neutralButton.setOnClickListener(new NeutralButtonClickListener(this));

        // The neutral button is hidden before the first layout pass, so by default the dialog
        // shows cancel and confirm. updateButtonLayout is called right after the change so the
        // backgrounds and dividers match.
        this.contentHolder.neutralButton.setVisibility(View.GONE);
        this.contentHolder.updateButtonLayout();
    }

    @Override
    public void setTitle(CharSequence title) {
        // The null check covers a layout without a title view. A null or empty title shows the
        // default tips string instead of a blank title.
        if (contentHolder.titleView != null) {
            if (TextUtils.isEmpty(title)) {
                this.contentHolder.titleView.setText(R.string.commonui_dialog_title_tips);
            } else {
                this.contentHolder.titleView.setText(title);
            }
        }
    }

    @Override
    public void setTitle(@StringRes int resId) {
        if (contentHolder.titleView != null) {
            // 0 is never a valid resource id, so it maps to the default tips string as well.
            if (resId == 0) {
                resId = R.string.commonui_dialog_title_tips;
            }
            this.contentHolder.titleView.setText(resId);
        }
    }

    public final CommonAlertDialog setMessage(CharSequence message) {
        if (contentHolder.contentView != null) {
            // A null message is turned into an empty string, so the message area shows blank.
            if (message == null) {
                message = "";
            }
            this.contentHolder.contentView.setText(message);
        }
        return this;
    }

    public final CommonAlertDialog setMessageRes(@StringRes int resId) {
        if (contentHolder.contentView != null) {
            this.contentHolder.contentView.setText(resId);
        }
        return this;
    }

    /**
     * 决定是否隐藏中立按钮
     */
    public final CommonAlertDialog setNeutralButtonHidden(boolean hidden) {
        // Hiding uses GONE, so the hidden button takes no space in the bar.
        return setButtonVisibility(DialogInterface.BUTTON_NEUTRAL, hidden ? View.GONE : View.VISIBLE);
    }

    public final CommonAlertDialog hideNegativeButton() {
        return setButtonVisibility(DialogInterface.BUTTON_NEGATIVE, View.GONE);
    }

    /**
     * whichButton takes a DialogInterface.BUTTON_* constant; any other value changes no button but
     * still refreshes the layout. updateButtonLayout counts only VISIBLE buttons, so passing
     * INVISIBLE leaves the button's space while it is handled like GONE for backgrounds and
     * dividers.
     */
    public final CommonAlertDialog setButtonVisibility(int whichButton, int visibility) {
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE: {
                if (this.contentHolder.confirmButton != null) {
                    this.contentHolder.confirmButton.setVisibility(visibility);
                }
                break;
            }
            case DialogInterface.BUTTON_NEGATIVE: {
                if (this.contentHolder.cancelButton != null) {
                    this.contentHolder.cancelButton.setVisibility(visibility);
                }
                break;
            }
            case DialogInterface.BUTTON_NEUTRAL: {
                if (this.contentHolder.neutralButton != null) {
                    this.contentHolder.neutralButton.setVisibility(visibility);
                }
                break;
            }
        }
        // Runs on every call so the backgrounds and dividers match the buttons now visible.
        this.contentHolder.updateButtonLayout();
        return this;
    }

    /**
     * This changes only the label; the visibility and background of the confirm button stay as
     * they are.
     */
    public final CommonAlertDialog setPositiveButtonTextRes(@StringRes int resId) {
        if (this.contentHolder.confirmButton != null) {
            this.contentHolder.confirmButton.setText(resId);
        }
        return this;
    }

    public final CommonAlertDialog setNeutralButtonTextRes(@StringRes int resId) {
        if (this.contentHolder.neutralButton != null) {
            this.contentHolder.neutralButton.setText(resId);
        }
        return this;
    }

    public final CommonAlertDialog setNegativeButtonTextRes(@StringRes int resId) {
        if (this.contentHolder.cancelButton != null) {
            this.contentHolder.cancelButton.setText(resId);
        }
        return this;
    }

    /**
     * Only the negative listener has a setter; positiveListener and neutralListener are public
     * fields assigned directly.
     */
    public final CommonAlertDialog setNegativeButtonListener(DialogInterface.OnClickListener l) {
        this.negativeListener = l;
        return this;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_POSITIVE: {
                if (this.positiveListener != null) {
                    // A listener replaces the default dismiss, so it must dismiss the dialog
                    // itself if the dialog should close. For example, a positive listener that
                    // only validates input keeps the dialog open.
                    this.positiveListener.onClick(this, which);
                } else {
                    this.dismiss();
                }
                break;
            }
            case BUTTON_NEGATIVE: {
                if (this.negativeListener != null) {
                    this.negativeListener.onClick(this, which);
                } else {
                    this.dismiss();
                }
                break;
            }
            case BUTTON_NEUTRAL: {
                if (this.neutralListener != null) {
                    this.neutralListener.onClick(this, which);
                } else {
                    this.dismiss();
                }
                break;
            }
        }
    }

}
