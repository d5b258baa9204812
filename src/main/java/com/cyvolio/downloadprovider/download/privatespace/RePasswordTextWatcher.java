/*
 * Watches the repeat password field. Confirm is enabled with the normal text color only when this
 * field and the first field both hold at least 6 characters; otherwise it is disabled and gray.
 */
package com.cyvolio.downloadprovider.download.privatespace;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvolio.common.R;

final class RePasswordTextWatcher
  implements TextWatcher
{
  final PasswordDialog dialog;
  
  RePasswordTextWatcher(PasswordDialog paramPasswordDialog)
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
    // If either field is under 6 characters, e.g. 8 and 3, confirm stays off.
    if ((paramCharSequence.length() < 6) || (dialog.passwordEt.getText().length() < 6))
    {
      dialog.confirmBtn.setEnabled(false);
      dialog.confirmBtn.setTextColor(dialog.getContext().getResources().getColor(com.cyvolio.downloadprovider.lite.R.color.button_text_gray));
      return;
    }
    dialog.confirmBtn.setEnabled(true);
    dialog.confirmBtn.setTextColor(dialog.getContext().getResources().getColor(R.color.global_text_color_4));
  }
}
