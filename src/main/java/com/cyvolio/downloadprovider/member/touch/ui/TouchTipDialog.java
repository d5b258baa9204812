/*
 * Builds the user-center tip dialog: inflates its layout, keeps references to the background,
 * titles and two buttons for callers to fill, and attaches click and dismiss listeners. The
 * package-level fields are shared state: renewInfo and listener are set by the scene listener, and
 * reportClose is cleared by the button handlers and reset by the dismiss handler.
 */
package com.cyvolio.downloadprovider.member.touch.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.touch.MemberTouch;

/**
 * 触达提示弹窗
 */
final class TouchTipDialog extends XLBaseDialog {

    /**
     * 弹窗回调
     */
    interface TouchTipListener {
        /**
         * 弹窗被关闭
         * 
         * @param reportClose 是否上报关闭
         */
        void onDismiss(MemberTouch renewInfo, boolean reportClose);

        /**
         * 点击左按钮
         */
        void onLeftClick(String btnName, MemberTouch renewInfo, String url);

        /**
         * 点击右按钮
         */
        void onRightClick(String btnName, MemberTouch renewInfo, String url);
    }

    ImageView bgImage;
    TextView mainTitle, subTitle;
    TextView leftButton, rightButton;

    /**
     * 续费数据
     */
    MemberTouch renewInfo;

    /**
     * 弹窗回调
     */
    TouchTipListener listener;

    /**
     * 是否上报关闭
     */
    boolean reportClose = true;

    TouchTipDialog(Context context) {
        super(context, com.cyvolio.downloadprovider.ad.R.style.ThunderTheme_Dialog);

        // The layout is inflated without a parent, so its root layout params are not applied here;
        // setContentView below installs the view.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.touch_tip_dlg, null);

        bgImage = (ImageView) view.findViewById(R.id.touch_dlg_bg_iv);
        mainTitle = (TextView) view.findViewById(R.id.touch_dlg_main_title_tv);
        subTitle = (TextView) view.findViewById(R.id.touch_dlg_sub_title_tv);
        leftButton = (TextView) view.findViewById(R.id.touch_dlg_left_btn_tv);
        rightButton = (TextView) view.findViewById(R.id.touch_dlg_right_btn_tv);

        // The cancel icon is looked up only to attach its listener; no field keeps it.
        view.findViewById(R.id.touch_dlg_cancel_iv).setOnClickListener(new TipCancelClickListener(this));
        leftButton.setOnClickListener(new TipLeftClickListener(this));
        rightButton.setOnClickListener(new TipRightClickListener(this));

        setContentView(view);

        // One dismiss listener covers every dismissal path, including the buttons, the cancel icon
        // and external dismiss calls.
        setOnDismissListener(new TipDismissListener(this));
    }

}
