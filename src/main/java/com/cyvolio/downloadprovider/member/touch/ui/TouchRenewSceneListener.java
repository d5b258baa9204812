/*
 * Keeps the renewal bar in sync with TouchManager updates. Loads are ignored; on an update for
 * this holder's scene or with no scene, it fetches the pay-renew touch, records its reach type on
 * the holder's controller, and either fills the bar's title, subtitle and banner or hides it.
 */
package com.cyvolio.downloadprovider.member.touch.ui;

import android.view.View;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.image.PayImageLoader;
import com.cyvolio.downloadprovider.member.touch.MemberTouch;
import com.cyvolio.downloadprovider.member.touch.Scene;
import com.cyvolio.downloadprovider.member.touch.TouchManager;

/**
 * 续费条场景数据更新监听器
 */
final class TouchRenewSceneListener implements TouchManager.TouchListener {

    final TouchRenewHolder controller;

    TouchRenewSceneListener(TouchRenewHolder controller) {
        this.controller = controller;
    }

    @Override
    public final void onTouchLoaded(Scene scene) {
        // noop
    }

    @Override
    public final void onTouchUpdated(Scene scene) {
        // A null scene is handled the same as a match for this holder's scene.
        if (scene == null || scene == controller.scene) {
            // 获取数据
            MemberTouch renewInfo = TouchManager.Holder.getInstance().getPayRenewTouch();
            if (renewInfo != null) {
                controller.controller.reachType = renewInfo.reachType;
                // 更新界面显示
                if (controller.view != null) {
                    TouchRenewView view = controller.view;
                    // The bar is shown only when the touch has a refer; otherwise it is hidden,
                    // though the reach type above was still recorded.
                    if (renewInfo != null && renewInfo.hasRefer()) {
                        view.setVisibility(View.VISIBLE);
                        // Storing the touch as the view's tag lets code that holds only the view
                        // recover the data shown.
                        view.setTag(renewInfo);
                        view.titleView.setText(renewInfo.content.getTitle1Text());
                        int color = renewInfo.content.getTitle1Color();
                        // Integer.MIN_VALUE marks a missing color, which leaves the layout's color
                        // in place.
                        if (color != Integer.MIN_VALUE) {
                            view.titleView.setTextColor(color);
                        }
                        view.subTitleView.setText(renewInfo.content.getTitle2Text());
                        color = renewInfo.content.getTitle2Color();
                        if (color != Integer.MIN_VALUE) {
                            view.subTitleView.setTextColor(color);
                        }
                        PayImageLoader.load(view.getContext(), renewInfo.content.bg, view.bannerView,
                                R.drawable.ic_touch_renew_banner);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                    // A new close listener replaces the previous one on every update, and it is
                    // set even when the bar was just hidden.
                    controller.view.setITouchRenewListener(new TouchRenewCloseListener(controller));
                }
            } else {
                if (controller.view != null) {
                    controller.view.setVisibility(View.GONE);
                }
            }
        }
    }

}
