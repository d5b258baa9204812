/*
 * Dialog that collects a password, optionally typed twice. The constructor looks up every view and
 * sends eye-icon and cancel clicks to onClick. It starts the confirm button disabled and gray, and
 * PasswordTextWatcher and RePasswordTextWatcher enable it once the length rules hold. Callers set
 * the texts, choose with setReInputVisible whether the second field shows, install their own
 * confirm handler and read the result with getPassword.
 */
package com.cyvolio.downloadprovider.download.privatespace;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.ad.R;

class PasswordDialog
  extends XLBaseDialog
  implements View.OnClickListener
{
  private Context context;
  View contentView;
  private TextView cancelBtn;
  /**
   * Package-private so the two text watchers can enable and recolor it.
   */
  TextView confirmBtn;
  private TextView title_TV;
  private TextView message_TV;
  EditText passwordEt;
  private ImageView passwordVisibleIv;
  EditText passwordReEt;
  private ImageView passwordVisibleReIv;
  /**
   * Its visibility decides which length rule the watchers apply.
   */
  View passwordReContainer;
  
  public PasswordDialog(Context paramContext)
  {
    super(paramContext, R.style.ThunderTheme_Dialog);
    context = paramContext;
    contentView = LayoutInflater.from(context).inflate(com.cyvolio.downloadprovider.lite.R.layout.private_space_dlg, null);
    title_TV = ((TextView)contentView.findViewById(R.id.dlg_title));
    message_TV = ((TextView)contentView.findViewById(com.cyvolio.downloadprovider.lite.R.id.dlg_message));
    passwordEt = ((EditText)contentView.findViewById(com.cyvolio.downloadprovider.lite.R.id.password_et));
    passwordVisibleIv = ((ImageView)contentView.findViewById(com.cyvolio.downloadprovider.lite.R.id.password_visible_iv));
    passwordReEt = ((EditText)contentView.findViewById(com.cyvolio.downloadprovider.lite.R.id.password_re_et));
    passwordVisibleReIv = ((ImageView)contentView.findViewById(com.cyvolio.downloadprovider.lite.R.id.password_visible_re_iv));
    cancelBtn = ((TextView)contentView.findViewById(R.id.dlg_cancel_btn));
    confirmBtn = ((TextView)contentView.findViewById(R.id.dlg_confirm_btn));
    passwordReContainer = contentView.findViewById(com.cyvolio.downloadprovider.lite.R.id.password_re_ll);
    passwordVisibleIv.setOnClickListener(this);
    passwordVisibleReIv.setOnClickListener(this);
    cancelBtn.setOnClickListener(this);
    confirmBtn.setOnClickListener(this);
    confirmBtn.setTextColor(getContext().getResources().getColor(com.cyvolio.downloadprovider.lite.R.color.button_text_gray));
    // Confirm stays disabled until a watcher sees enough characters. Until a caller replaces it,
    // its click listener is this dialog, whose onClick has no branch for it.
    confirmBtn.setEnabled(false);
    passwordEt.addTextChangedListener(new PasswordTextWatcher(this));
    passwordReEt.addTextChangedListener(new RePasswordTextWatcher(this));
    setContentView(contentView);
  }
  
  public String getPassword()
  {
    return passwordEt.getText().toString();
  }
  
  @Override
  public void onClick(View paramView)
  {
    int id = paramView.getId();
    if (id == R.id.dlg_cancel_btn)
    {
      dismiss();
      return;
    }
    switch (id)
    {
    // Each eye icon switches its field between masked and plain text, and its selected state
    // records which mode is on.
    case com.cyvolio.downloadprovider.lite.R.id.password_visible_iv: 
      if (passwordVisibleIv.isSelected())
      {
        passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordVisibleIv.setSelected(false);
      }
      else
      {
        passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        passwordVisibleIv.setSelected(true);
      }
      // Puts the caret back at the end after the transformation change, so typing continues after
      // the last character.
      passwordEt.setSelection(passwordEt.getText().length());
      return;
    case com.cyvolio.downloadprovider.lite.R.id.password_visible_re_iv: 
      if (passwordVisibleReIv.isSelected())
      {
        passwordVisibleReIv.setSelected(false);
        passwordReEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
      else
      {
        passwordVisibleReIv.setSelected(true);
        passwordReEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      }
      passwordReEt.setSelection(passwordReEt.getText().length());
      return;
    default: 
      return;
    }
  }
  
  /**
   * Replaces the dialog's own listener, so cancel no longer dismisses unless the new listener does
   * it.
   */
  public void setCancelClickListener(View.OnClickListener paramOnClickListener)
  {
    cancelBtn.setOnClickListener(paramOnClickListener);
  }
  
  /**
   * Confirm does nothing until this is set, because the built-in onClick ignores it.
   */
  public void setConfirmClickListener(View.OnClickListener paramOnClickListener)
  {
    confirmBtn.setOnClickListener(paramOnClickListener);
  }
  
  public void setConfirmText(String paramString)
  {
    confirmBtn.setText(paramString);
  }
  
  public void setMessageText(String paramString)
  {
    message_TV.setText(paramString);
  }
  
  public void setReInputVisible(boolean paramBoolean)
  {
    View localView = passwordReContainer;
    int i;
    // 0 is VISIBLE and 8 is GONE.
    if (paramBoolean) {
      i = 0;
    } else {
      i = 8;
    }
    localView.setVisibility(i);
    // With one field the keyboard shows Done (6). With two it shows Next (5), so the user moves on
    // to the repeat field.
    if (passwordReContainer.getVisibility() == 8)
    {
      passwordEt.setImeOptions(6);
      return;
    }
    passwordEt.setImeOptions(5);
  }
  
  public void setTitleText(String paramString)
  {
    title_TV.setText(paramString);
  }
  
  public void clearInputs()
  {
    // Setting empty text fires both watchers, which disables confirm again because 0 is below the
    // 6-character minimum.
    passwordEt.setText("");
    passwordReEt.setText("");
  }
}
