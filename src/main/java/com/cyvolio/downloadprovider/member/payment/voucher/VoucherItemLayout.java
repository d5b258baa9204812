/*
 * Row view for one voucher amount with a selection icon. onFinishInflate must run before
 * setChecked or setText, because both use the child views it looks up. setText fills in the
 * amount, hides the loading bar and lock label, and shows the check box. setChecked only swaps the
 * icon. The selected state lives in the checked field: this class never calls setChecked on the
 * CheckBox and only changes its button drawable.
 */
package com.cyvolio.downloadprovider.member.payment.voucher;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;

public class VoucherItemLayout extends RelativeLayout {
    private boolean checked;
    private float amount;
    public CheckBox checkBox;
    private TextView titleView;
    public ProgressBar loadingBar;
    private TextView lockView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.titleView = (TextView) findViewById(R.id.pay_voucher_item_tv);
        this.checkBox = (CheckBox) findViewById(R.id.pay_voucher_item_select_cb);
        this.lockView = (TextView) findViewById(R.id.pay_voucher_item_lock_tv);
        // The lock label shows only when the layout is disabled at inflation time; setText hides
        // it again whether or not the layout is enabled.
        this.lockView.setVisibility(isEnabled() ? GONE : VISIBLE);
        this.loadingBar = (ProgressBar) findViewById(R.id.loading_pb);
        // The loading bar starts hidden, and setText hides it again, so any code that shows it
        // through the public field must call setText to end the loading state.
        this.loadingBar.setVisibility(GONE);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // The stored flag, not the CheckBox's own checked state, picks between the selected and
        // unselected drawables.
        this.checkBox.setButtonDrawable(this.checked ? R.drawable.ic_pay_selected : R.drawable.ic_pay_unselect);
    }

    @SuppressWarnings("deprecation")
    public void setText(float af) {
        this.amount = af;
        this.loadingBar.setVisibility(GONE);
        this.checkBox.setVisibility(VISIBLE);
        // The resource format string receives the result of PayUtil.b for the stored amount, and
        // the filled string is parsed as HTML, so markup in the resource styles the row text.
        this.titleView.setText(Html.fromHtml(String.format(getResources().getString(R.string.pay_voucher_format_item), PayUtil.b(this.amount))));
        this.lockView.setVisibility(GONE);
        // This repeats setChecked's icon choice so that a state set before setText still shows
        // once the check box becomes visible.
        this.checkBox.setButtonDrawable(this.checked ? R.drawable.ic_pay_selected : R.drawable.ic_pay_unselect);
    }

    public VoucherItemLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public VoucherItemLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
