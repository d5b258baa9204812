package com.cyvolio.downloadprovider.member.touch.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.touch.MemberTouch;
import com.cyvolio.downloadprovider.member.touch.TouchJumper;

/**
 * 续费条: banner, title and subtitle of a renewal offer with a close button. A tap on the bar opens
 * the offer held in the view's tag; the close button tells the listener.
 */
public class TouchRenewView extends LinearLayout {

    public interface TouchRenewListener {
        void onClose();
    }

    public final ImageView bannerView;
    public final TextView titleView;
    public final TextView subTitleView;
    public final TextView closeView;
    private TouchRenewListener listener;

    public TouchRenewView(Context context) {
        this(context, null);
    }

    public TouchRenewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        bannerView = new ImageView(context);
        addView(bannerView, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        subTitleView = new TextView(context);
        texts.addView(titleView);
        texts.addView(subTitleView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        closeView = new TextView(context);
        closeView.setText("\u00d7");
        closeView.setPadding(size / 4, 0, size / 4, 0);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new TouchRenewClickListener(this));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    public void setITouchRenewListener(TouchRenewListener listener) {
        this.listener = listener;
    }

    /** Opens the shown offer: its button's page, or the pay entry with the offer's refer. */
    void onViewClick() {
        Object tag = getTag();
        if (!(tag instanceof MemberTouch)) {
            return;
        }
        MemberTouch touch = (MemberTouch) tag;
        MemberTouch.TouchButton button = touch.content == null ? null : touch.content.getAvailableButton();
        TouchJumper.jump(getContext(), PayFrom.VIP_RENEW_REMIND, touch, button == null ? "" : button.getSafeUrl());
    }
}
