/*
 * Dialog with a title, content text, a size line, an optional checkbox and two buttons, inflated
 * from xl_checkbox_dialog in the constructor. Button labels come from the constructor, and the
 * button views forward clicks to CommonCheckBoxLeftListener and CommonCheckBoxRightListener, which
 * call leftListener or rightListener, or dismiss when that field is null. initView runs inside the
 * constructor while checkText is still null, so the checkbox starts hidden until setCheckText
 * gives it a label.
 */
package com.cyvolio.common.commonview.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.common.R;
import com.cyvolio.common.dialog.XLBaseDialog;

public class CommonCheckBoxDialog extends XLBaseDialog {

	private RelativeLayout rootLayout = null;
	
	public TextView titleView = null;
	public CheckBox checkBox = null;
	
	protected TextView contentView = null;
	protected TextView sizeView = null;
	
	private TextView leftButton = null;
	private TextView rightButton = null;
	
	public DialogInterface.OnClickListener leftListener = null;
	public DialogInterface.OnClickListener rightListener = null;
	private CheckListener checkListener = null;
	
	private Context context;
	
	private String  sizeText = null;
	private String  checkText;
	private String  leftText=null;
	private String  rightText=null;
	

	public CommonCheckBoxDialog(Context context, String leftText, String rightText) {
		super(context, R.style.ThunderTheme_Dialog);
		
		this.context = context;
		this.leftText =leftText;
		this.rightText =rightText;
		initView();
	}
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public final void check() {
		// Does not change visibility, so a hidden checkbox can be checked without being seen.
		checkBox.setChecked(true);
	}
	
	public final void setContentText(String txt) {
		contentView.setText(txt);
		if(txt == null) {
			// Removing both views and zeroing the checkbox margins leaves the checkbox first with
			// no leftover spacing; a later non-null call only sets text on the removed view and
			// does not restore it.
			LinearLayout contentLayoutHL = (LinearLayout)rootLayout.findViewById(R.id.cb_xl_dlg_content_layout);
			
			contentLayoutHL.removeView(sizeView);
			contentLayoutHL.removeView(contentView);
			
			//把checkbox放到最上面去
			LinearLayout.LayoutParams cbLP = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
			cbLP.setMargins(0, 0, 0, 0);
			
			checkBox.setLayoutParams(cbLP);
		}
	}
	
	public final void setCheckText(String str) {
		checkText = str;
		// Null hides the checkbox; any non-null string, even an empty one, shows it.
		if(checkText != null) {
			checkBox.setVisibility(View.VISIBLE);
			checkBox.setText(checkText);
		} else {
			checkBox.setVisibility(View.GONE);
		}
	}
	
	private void initView() {
		rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.xl_checkbox_dialog, null);
		titleView = (TextView)rootLayout.findViewById(R.id.cb_xl_dlg_title_txt);
		contentView = (TextView)rootLayout.findViewById(R.id.cb_xl_dlg_content);
		sizeView = (TextView)rootLayout.findViewById(R.id.cb_xl_dlg_size);
		checkBox = (CheckBox)rootLayout.findViewById(R.id.cb_xl_dlg_cb);
		leftButton = (TextView)rootLayout.findViewById(R.id.cb_xl_dlg_left_btn);
		rightButton = (TextView)rootLayout.findViewById(R.id.cb_xl_dlg_right_btn);
		
		setContentView(rootLayout);
		
		if(sizeText != null) {
			sizeView.setVisibility(View.VISIBLE);
			sizeView.setText(sizeText);
		}
		
		if(checkText != null) {
			checkBox.setText(checkText);
		} else {
			checkBox.setVisibility(View.GONE);
		}
		
		// Null labels keep the strings the layout defines.
		if(leftText != null) {
			leftButton.setText(leftText);
		}
		
		if(rightText != null) {
			rightButton.setText(rightText);
		}
		
		leftButton.setOnClickListener(new CommonCheckBoxLeftListener(this));
   	
		rightButton.setOnClickListener(new CommonCheckBoxRightListener(this));
   	
		// The back key cancels the dialog, but touches outside it do not.
		setCancelable(true);
		setCanceledOnTouchOutside(false);
	}
	
	public interface CheckListener {
		
	}
}
