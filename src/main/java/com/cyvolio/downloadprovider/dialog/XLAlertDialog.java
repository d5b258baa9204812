/*
 * A themed alert dialog with a title, a message, and cancel and confirm buttons, all from one
 * layout set in the constructor. Callers set texts through setters and register DialogInterface
 * listeners for the buttons. The title and button setters fall back to default strings for null or
 * empty input, and setMessage2 clears the message on null. The button click listeners read the
 * registered listeners at click time and dismiss the dialog when none is set. The constructor also
 * picks button backgrounds from how many buttons the layout leaves visible, and isOutOfBounds
 * widens the window bounds by the touch slop.
 */
package com.cyvolio.downloadprovider.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.cyvolio.downloadprovider.ad.R;

/**
 * Alert对话框
 */
public final class XLAlertDialog extends AppBaseDialog {

	protected TextView titleView;
	protected TextView messageView;
	protected DialogInterface.OnClickListener positiveListener;
	protected DialogInterface.OnClickListener negativeListener;
	protected View buttonDivider;
	protected TextView cancelButton;
	protected TextView confirmButton;
	protected View contentView;

	public XLAlertDialog(Context context) {
		super(context, R.style.ThunderTheme_Dialog);

		contentView = LayoutInflater.from(context).inflate(
				R.layout.xl_alert_dialog, null);
		setContentView(contentView);

		titleView = (TextView) contentView.findViewById(R.id.dlg_title);
		messageView = (TextView) contentView.findViewById(R.id.dlg_content);
		buttonDivider = contentView.findViewById(R.id.dlg_btn_vertical_divider);
		cancelButton = (TextView) contentView.findViewById(R.id.dlg_cancel_btn);
		// The click listeners keep a reference to this dialog and read positiveListener or
		// negativeListener only when clicked, so the setters still take effect after construction.
		cancelButton.setOnClickListener(new AlertCancelClickListener(this));
		confirmButton = (TextView) contentView
				.findViewById(R.id.dlg_confirm_btn);
		confirmButton.setOnClickListener(new AlertConfirmClickListener(this));
		
		//按钮显示样式
		if (confirmButton != null && cancelButton != null) {
			// Counts the buttons visible in the layout as set up at this point; this styling runs
			// only here, so later visibility changes do not restyle the buttons.
			int count = 0;
			if (confirmButton.getVisibility() == View.VISIBLE) {
				count++;
			}
			if (cancelButton.getVisibility() == View.VISIBLE) {
				count++;
			}

			if (cancelButton.getVisibility() == View.VISIBLE
					&& confirmButton.getVisibility() == View.VISIBLE) {
				buttonDivider.setVisibility(View.VISIBLE);
			} else {
				buttonDivider.setVisibility(View.GONE);
			}

			// A single visible button gets the full-width bottom background; with zero or two
			// visible, cancel takes the left and confirm the right background.
			if (count == 1) {
				if (cancelButton.getVisibility() == View.VISIBLE) {
					setButtonBackground(cancelButton, R.drawable.bottom_button_selector);
				}
				if (confirmButton.getVisibility() == View.VISIBLE) {
					setButtonBackground(confirmButton, R.drawable.bottom_button_selector);
				}
			} else {
				setButtonBackground(cancelButton, R.drawable.left_button_selector);
				setButtonBackground(confirmButton, R.drawable.right_button_selector);
			}
		}
	}
	
	private static void setButtonBackground(View button, int id) {
		// The getDrawable overload with a theme argument exists from API 21; older versions use
		// the one-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			button.setBackground(button.getResources().getDrawable(id, null));
		} else {
			button.setBackground(button.getResources().getDrawable(id));
		}
	}

	@Override
	public final void setTitle(int titleId) {
		if (titleView != null) {
			// A titleId of 0 selects the default tips title, as null does in the CharSequence
			// overload.
			if (titleId != 0) {
				titleView.setText(titleId);
			} else {
				titleView.setText(R.string.tips);
			}
		}
	}

	@Override
	public final void setTitle(CharSequence title) {
		if (titleView != null) {
			if (title != null) {
				titleView.setText(title);
			} else {
				titleView.setText(R.string.tips);
			}
		}
	}

	public final void setMessage(int messageId) {
		if (messageView != null) {
			messageView.setText(messageId);
		}
	}

	public final void setNegativeListener(DialogInterface.OnClickListener listener) {
		negativeListener = listener;
	}

	@Deprecated
	public final void setMessage(CharSequence message) {
		setMessage2(message);
	}
	
	public final void setPositiveListener(DialogInterface.OnClickListener listener) {
		positiveListener = listener;
	}

	/**
	 * A null message clears the view, so text from an earlier call is not kept; the deprecated
	 * setMessage(CharSequence) forwards here.
	 */
	public final void setMessage2(CharSequence message) {
		if (messageView != null) {
			if (message == null) {
				messageView.setText("");
			} else {
				messageView.setText(message);
			}
		}
	}

	public final void setConfirmToRetry() {
		if (confirmButton != null) {
			confirmButton.setText(com.cyvolio.downloadprovider.lite.R.string.thunder_browser_addtask_failed_check);
		}
	}

	public final void setCancelText(CharSequence cancelText) {
		if (cancelButton != null) {
			// TextUtils.isEmpty is true for both null and zero-length text, so either restores the
			// default cancel label.
			if (!TextUtils.isEmpty(cancelText)) {
				cancelButton.setText(cancelText);
			} else {
				cancelButton.setText(R.string.cancel);
			}
		}
	}

	public final void setConfirmText(CharSequence confirmText) {
		if (confirmButton != null) {
			// Same fallback as setCancelText, with the default ok label.
			if (!TextUtils.isEmpty(confirmText)) {
				confirmButton.setText(confirmText);
			} else {
				confirmButton.setText(R.string.ok);
			}
		}
	}

	@Override
	public final boolean isOutOfBounds(Context context, MotionEvent event) {
		// Truncates touch coordinates to ints and counts a point within the scaled window touch
		// slop of the decor view's edges as inside: with slop 8 and height 400, y = -8 is inside
		// and y = -9 outside.
		int x = (int) event.getX();
		int y = (int) event.getY();
		int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
		View decor = getWindow().getDecorView();
		if (x < -slop || y < -slop || x > (decor.getWidth() + slop)
				|| y > (decor.getHeight() + slop)) {
			return true;
		}
		return false;
	}
}
