/*
 * Clickable span for the policy title in ProtocolDialog. A tap opens the policy page with an
 * ACTION_VIEW intent; if starting it throws, for example when no app can handle the link, a toast
 * is shown instead.
 */
package com.cyvolio.downloadprovider.dialog;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyvolio.common.widget.XLToast;

final class PrivacyPolicySpan extends ClickableSpan {
    final ProtocolDialog dialog;
    
    PrivacyPolicySpan(ProtocolDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View widget) {
        try {
            widget.getContext().startActivity(new Intent("android.intent.action.VIEW").
                    setData(Uri.parse("https://policy.appvendor.example/policy/welfare/privacy.html")));
        }
        catch(Exception e) {
            XLToast.showToast("未安装浏览器");
        }
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        // The blue matches the font color in the dialog's HTML text, and the default link
        // underline is turned off.
        paint.setColor(0xFF3F85FF);
        paint.setUnderlineText(false);
    }
}
