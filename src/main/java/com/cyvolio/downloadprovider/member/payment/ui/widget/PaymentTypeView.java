package com.cyvolio.downloadprovider.member.payment.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.page.PayWay;
import com.cyvolio.downloadprovider.member.payment.ui.PayTypeCallback;

/**
 * The pay way rows of a pay page: WeChat first (the default), then Alipay, China Merchants Bank
 * and a "more" row. Picking a row selects it and tells the listener.
 */
public class PaymentTypeView extends LinearLayout {
    public final TextView primaryTypeView;
    public final TextView secondaryTypeView;
    public final TextView extraTypeView;
    public final TextView moreTypeView;
    private PayWay payType = PayWay.WECHAT;
    private PayTypeCallback listener;

    public PaymentTypeView(Context context) {
        this(context, null);
    }

    public PaymentTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        primaryTypeView = addRow(context, "微信支付", PayWay.WECHAT);
        secondaryTypeView = addRow(context, "支付宝", PayWay.ALIPAY);
        extraTypeView = addRow(context, "招商银行", PayWay.CMB);
        moreTypeView = addRow(context, "更多支付方式", null);
        refresh();
    }

    private TextView addRow(Context context, String text, final PayWay way) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTag(way);
        row.setBackgroundResource(R.drawable.pay_float_choice_bg);
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (way == null) {
                    extraTypeView.setVisibility(VISIBLE);
                    moreTypeView.setVisibility(GONE);
                } else {
                    setPayType(way);
                }
            }
        });
        addView(row);
        return row;
    }

    public PayWay getPayType() {
        return payType;
    }

    /** Selects a pay way; the listener hears only of a change. */
    public void setPayType(PayWay way) {
        if (way == payType) {
            return;
        }
        payType = way;
        refresh();
        if (listener != null) {
            listener.onPayTypeSelected(way);
        }
    }

    /** Back to the default pay way without telling the listener. */
    public void resetPayType() {
        payType = PayWay.WECHAT;
        refresh();
    }

    public void setOnPaymentTypeSelectListener(PayTypeCallback listener) {
        this.listener = listener;
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            row.setSelected(row.getTag() == payType);
        }
    }
}
