/*
 * Watches the first password field and enables the dialog's confirm button only when the input is
 * long enough. A disabled button gets gray text and an enabled one gets the normal text color.
 */
package com.cyvolio.downloadprovider.download.privatespace;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvolio.common.R;

final class PasswordTextWatcher
  implements TextWatcher
{
  final PasswordDialog dialog;
  
  PasswordTextWatcher(PasswordDialog paramPasswordDialog)
  {
    dialog = paramPasswordDialog;
  }
  
  @Override
  public final void afterTextChanged(Editable paramEditable) {}
  
  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Visibility 0 means the repeat field is shown, so both fields need at least 6 characters. For
    // example, 6 here and 5 in the repeat field still disables confirm.
    if (dialog.passwordReContainer.getVisibility() == 0)
    {
      if ((paramCharSequence.length() < 6) || (dialog.passwordReEt.getText().length() < 6))
      {
        dialog.confirmBtn.setEnabled(false);
        dialog.confirmBtn.setTextColor(dialog.getContext().getResources().getColor(com.cyvolio.downloadprovider.lite.R.color.button_text_gray));
        return;
      }
      dialog.confirmBtn.setTextColor(dialog.getContext().getResources().getColor(R.color.global_text_color_4));
      dialog.confirmBtn.setEnabled(true);
      return;
    }
    // With only one field, 6 or more characters in it is enough.
    if (paramCharSequence.length() >= 6)
    {
      dialog.confirmBtn.setEnabled(true);
      dialog.confirmBtn.setTextColor(dialog.getContext().getResources().getColor(R.color.global_text_color_4));
      return;
    }
    dialog.confirmBtn.setEnabled(false);
    dialog.confirmBtn.setTextColor(dialog.getContext().getResources().getColor(com.cyvolio.downloadprovider.lite.R.color.button_text_gray));
  }
}
