package com.cyvolio.downloadprovider.member.payment.new_style;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.page.PayMealConfig;
import com.cyvolio.downloadprovider.member.payment.page.PayWay;
import com.cyvolio.downloadprovider.member.payment.ui.PayTypeCallback;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The pay-way rows of the pay page (WeChat, Alipay, China Merchants Bank, Huawei), each with a tip
 * from the meal config. The page shows the rows its meal allows and selects one; a tap selects a
 * row and tells the listener.
 */
public final class PayTypeAreaView extends LinearLayout {
    public final View wechatView;
    public final TextView wechatTipView;
    public final View alipayView;
    public final TextView alipayTipView;
    public final View cmbView;
    public final TextView cmbTipView;
    public final View huaweiView;
    public final TextView huaweiTipView;
    private PayWay payType = PayWay.UNKNOWN;
    private PayTypeCallback listener;

    public PayTypeAreaView(Context context) {
        this(context, null);
    }

    public PayTypeAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        wechatView = addRow(context, "微信支付", PayWay.WECHAT);
        wechatTipView = (TextView) wechatView.getTag(R.id.pay_type_tip_tv);
        alipayView = addRow(context, "支付宝", PayWay.ALIPAY);
        alipayTipView = (TextView) alipayView.getTag(R.id.pay_type_tip_tv);
        cmbView = addRow(context, "招商银行", PayWay.CMB);
        cmbTipView = (TextView) cmbView.getTag(R.id.pay_type_tip_tv);
        huaweiView = addRow(context, "华为支付", PayWay.HW);
        huaweiTipView = (TextView) huaweiView.getTag(R.id.pay_type_tip_tv);
    }

    private View addRow(Context context, String name, final PayWay way) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setBackgroundResource(R.drawable.pay_float_choice_bg);
        TextView nameView = new TextView(context);
        nameView.setText(name);
        row.addView(nameView);
        TextView tipView = new TextView(context);
        tipView.setVisibility(INVISIBLE);
        row.addView(tipView);
        row.setTag(R.id.pay_type_tip_tv, tipView);
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(way, true);
            }
        });
        addView(row);
        return row;
    }

    /** Sorts pay ways into the order of their rows: WeChat, Alipay, CMB, Huawei. */
    public void sortPayWays(List<PayMealConfig.PayWayInfo> payWays) {
        Collections.sort(payWays, new Comparator<PayMealConfig.PayWayInfo>() {
            @Override
            public int compare(PayMealConfig.PayWayInfo a, PayMealConfig.PayWayInfo b) {
                return order(a) - order(b);
            }
        });
    }

    private static int order(PayMealConfig.PayWayInfo info) {
        return info == null || info.payWay == null ? Integer.MAX_VALUE : info.payWay.ordinal();
    }

    public void selectWechat() {
        select(PayWay.WECHAT, false);
    }

    public void selectAlipay() {
        select(PayWay.ALIPAY, false);
    }

    public void selectCmb() {
        select(PayWay.CMB, false);
    }

    public void selectHuawei() {
        select(PayWay.HW, false);
    }

    public PayWay getPayType() {
        return payType;
    }

    public void setPayTypeSelectListener(PayTypeCallback listener) {
        this.listener = listener;
    }

    /** Marks the row of a pay way selected; only a tap that changes the way tells the listener. */
    private void select(PayWay way, boolean byUser) {
        boolean changed = way != payType;
        payType = way;
        wechatView.setSelected(way == PayWay.WECHAT);
        alipayView.setSelected(way == PayWay.ALIPAY);
        cmbView.setSelected(way == PayWay.CMB);
        huaweiView.setSelected(way == PayWay.HW);
        if (byUser && changed && listener != null) {
            listener.onPayTypeSelected(way);
        }
    }
}
