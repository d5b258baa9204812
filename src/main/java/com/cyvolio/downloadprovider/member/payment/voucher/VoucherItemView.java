package com.cyvolio.downloadprovider.member.payment.voucher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.voucher.dialog.VoucherDialog;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Voucher row of the pay page: shows the voucher chosen for the current meal (the largest usable
 * one at first) and opens the voucher list on a tap. The page reads the chosen code and amount when
 * it builds the order.
 */
public class VoucherItemView extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean noVoucher);
    }

    public boolean isNewPayUi;
    public VoucherManager voucherManager;
    VoucherDialog voucherDialog;
    final com.cyvolio.downloadprovider.member.payment.voucher.dialog.VoucherSelectListener voucherSelectListener =
            new VoucherItemViewListener(this);
    OnCheckedChangeListener voucherChangeListener;
    List<Voucher> vouchers;
    Voucher selectedVoucher;
    /** Set once the user picked a voucher or "none" in the list. */
    private boolean chosenByUser;
    final TextView titleTv;
    final TextView voucherTv;
    /** Businesses whose voucher list was asked for once; the manager tells the page when it arrives. */
    private final Set<String> requested = new HashSet<>();

    public VoucherItemView(Context context) {
        this(context, null);
    }

    public VoucherItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleTv = new TextView(context);
        titleTv.setText("代金券");
        addView(titleTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        voucherTv = new TextView(context);
        addView(voucherTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new VoucherItemClickListener(this));
    }

    public void setOnVoucherChangeListener(OnCheckedChangeListener listener) {
        this.voucherChangeListener = listener;
    }

    public TextView getInfoTv() {
        return voucherTv;
    }

    /**
     * Shows the vouchers usable on a meal of this price and months for the VIP type; the list of
     * the type's business is asked from the server the first time.
     */
    public void loadVouchers(float price, int months, int vasType) {
        VoucherBizNo bizNo = VoucherBizNo.getVoucherBizNo(String.valueOf(vasType));
        if (voucherManager == null || bizNo == null) {
            setVisibility(GONE);
            return;
        }
        List<Voucher> usable = voucherManager.getUsableVouchers(price, months, bizNo.getValue());
        if (usable == null && requested.add(bizNo.getValue())) {
            voucherManager.loadVouchers(bizNo);
        }
        setVisibility(VISIBLE);
        vouchers = usable;
        if (usable == null || usable.isEmpty()) {
            selectedVoucher = null;
            chosenByUser = false;
            voucherTv.setText("无可用代金券");
            setEnabled(false);
            return;
        }
        setEnabled(true);
        Collections.sort(usable);
        // The user's own choice (a voucher or none) stays while it is still usable; otherwise the
        // largest usable voucher is taken.
        Voucher chosen = usable.get(0);
        if (chosenByUser) {
            if (selectedVoucher == null) {
                chosen = null;
            } else {
                boolean stillUsable = false;
                for (Voucher v : usable) {
                    if (v.voucherNo.equals(selectedVoucher.voucherNo)) {
                        chosen = v;
                        stillUsable = true;
                        break;
                    }
                }
                chosenByUser = stillUsable;
            }
        }
        selectedVoucher = chosen;
        showSelected();
    }

    void selectVoucher(Voucher voucher) {
        chosenByUser = true;
        selectedVoucher = voucher;
        showSelected();
        if (voucherDialog != null) {
            voucherDialog.close();
        }
        if (voucherChangeListener != null) {
            voucherChangeListener.onCheckedChanged(voucher == null);
        }
    }

    void clearSelectedVoucher() {
        chosenByUser = true;
        selectedVoucher = null;
        if (voucherDialog != null) {
            voucherDialog.clearSelection();
            voucherDialog.close();
        }
    }

    private void showSelected() {
        voucherTv.setText(selectedVoucher == null ? "不使用代金劵"
                : "-" + PayUtil.formatAmount(selectedVoucher.amount) + "元");
    }

    public float getVoucherPrice() {
        return selectedVoucher == null || getVisibility() != VISIBLE ? 0f : selectedVoucher.amount;
    }

    public String getVoucherCode() {
        return selectedVoucher == null || getVisibility() != VISIBLE ? "" : selectedVoucher.voucherNo;
    }
}
