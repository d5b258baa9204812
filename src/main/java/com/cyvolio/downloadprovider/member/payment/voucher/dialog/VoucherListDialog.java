/*
 * A dialog anchored to the bottom of the screen that lists vouchers and lets the user pick one or
 * choose none. The constructor wires a list adapter and three click handlers, and these handlers
 * work directly on this dialog's package fields adapter and selectListener. showVouchers copies
 * the caller's list into the adapter and marks the chosen voucher by its number. The selection
 * lives only as a voucher number inside the adapter, which colours the matching row.
 */
package com.cyvolio.downloadprovider.member.payment.voucher.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.ui.adapter.BaseListAdapter;
import com.cyvolio.downloadprovider.member.payment.ui.adapter.ViewHolder;
import com.cyvolio.downloadprovider.member.payment.voucher.Voucher;

import java.util.Iterator;
import java.util.List;

public final class VoucherListDialog extends XLBaseDialog implements VoucherDialog {
    VoucherListAdapter adapter;
    /**
     * May be null; both handlers that use it check it first.
     */
    VoucherSelectListener selectListener;

    public VoucherListDialog(@NonNull Context context) {
        super(context, R.style.PayVoucherListDlg);
        // Outside taps do not close the dialog; only cancel, no-use, picking a different row, or
        // back close it.
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.pay_voucher_list_new_dlg, null);
        ListView lv = (ListView) view.findViewById(R.id.pay_voucher_lv);
        adapter = new VoucherListAdapter(getContext());
        lv.setAdapter(adapter);
        view.findViewById(R.id.pay_voucher_cancel_tv).setOnClickListener(new CancelClickListener(this));
        view.findViewById(R.id.pay_voucher_no_use_tv).setOnClickListener(new NoUseClickListener(this));
        lv.setDivider(null);
        lv.setOnItemClickListener(new ItemClickListener(this));
        setContentView(view);
    }

    @Override
    public final void display() {
        show();
    }

    @Override
    public final void setSelectListener(VoucherSelectListener listener) {
        selectListener = listener;
    }

    @Override
    public final void showVouchers(List<Voucher> data, Voucher selected) {
        // A null list keeps the previous items, but the selection below is still reset.
        if (data != null) {
            adapter.items.clear();
            adapter.items.addAll(data);
            adapter.notifyDataSetChanged();
        }
        // The number is matched against the items now loaded, so a selected voucher missing from
        // the list leaves the previous selectedNo in place.
        String noFromSelected = selected != null ? selected.voucherNo : null;
        adapter.selectNo(noFromSelected);
    }

    @Override
    public final void close() {
        dismiss();
    }

    @Override
    public final void clearSelection() {
        adapter.selectNo(null);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event dismisses the dialog; repeats from a held key fall through to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and content height,
            // with the window pinned to the bottom.
            lp.width = -1;
            lp.height = -2;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    /**
     * Adapter that shows each voucher's amount and draws the row whose voucher number equals
     * selectedNo in selectedColor and all others in normalColor.
     */
    static final class VoucherListAdapter extends BaseListAdapter {

        private int selectedColor = Color.parseColor("#E0B95F");
        private int normalColor = Color.parseColor("#26292D");
        /**
         * Null or empty means no row is selected.
         */
        String selectedNo;

        private VoucherListAdapter(Context context) {
            super(context);
        }

        /**
         * An empty number clears the selection; otherwise only a number found in the list is selected.
         */
        void selectNo(String no) {
            if (TextUtils.isEmpty(no)) {
                selectedNo = no;
            } else {
                // For example, with items numbered A and B, selectNo("B") selects B, while
                // selectNo("C") keeps whatever was selected before.
                Iterator<Voucher> iterator = items.iterator();
                while (iterator.hasNext()) {
                    Voucher voucher = iterator.next();
                    if (TextUtils.equals(voucher.voucherNo, no)) {
                        selectedNo = voucher.voucherNo;
                        break;
                    }
                }
            }
            // Called on every path so the rows are redrawn with the current colours.
            notifyDataSetChanged();
        }

        @Override
        public final void bindView(Object data, ViewHolder holder) {
            Voucher voucher = (Voucher) data;
            // The holder caches the text view by id, so findViewById runs only the first time a
            // given holder binds.
            View view = holder.views.get(R.id.pay_voucher_item_tv);
            if (view == null) {
                view = holder.itemView.findViewById(R.id.pay_voucher_item_tv);
                holder.views.put(R.id.pay_voucher_item_tv, view);
            }
            TextView itemTv = (TextView) view;
            // The amount is formatted by PayUtil and followed by the voucher label.
            itemTv.setText(String.format("%s元代金券", PayUtil.formatAmount(voucher.amount)));
            itemTv.setTextColor(TextUtils.equals(selectedNo, voucher.voucherNo) ? selectedColor : normalColor);
        }
    }
}
