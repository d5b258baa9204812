/*
 * Turns TouchManager updates for the user-center scene into the tip dialog. After checking the
 * scene and activity it fetches the touch, records its reach type on the owner's controller,
 * creates the dialog once and reuses it, fills titles, buttons and background, shows it if hidden,
 * and reports a show once per showing. The owner and TouchTipCallback share the reported flag,
 * which the callback resets on dismiss.
 */
package com.cyvolio.downloadprovider.member.touch.ui;

import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.image.PayImageLoader;
import com.cyvolio.downloadprovider.member.touch.MemberTouch;
import com.cyvolio.downloadprovider.member.touch.Scene;
import com.cyvolio.downloadprovider.member.touch.TouchManager;
import com.cyvolio.downloadprovider.member.touch.TouchStatsReporter;

final class UserCenterSceneListener implements TouchManager.TouchListener {
    final UserCenterTouchTip owner;

    UserCenterSceneListener(UserCenterTouchTip owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchLoaded(Scene scene) {
        // noop
    }

    @Override
    public final void onTouchUpdated(Scene scene) {
        if (scene != null && scene != owner.scene) {
            // 不处理属于别的场景的数据
            return;
        }

        if (owner.activity == null || owner.activity.isFinishing()) {
            // 界面已销毁，不处理数据更新
            return;
        }

        // 获取数据
        MemberTouch renewInfo = TouchManager.Holder.getInstance().getTouch(owner.scene, true);
        // With no touch there is nothing to show, and a dialog that is already open is left as it
        // is.
        if (renewInfo == null) {
            return;
        }

        owner.controller.reachType = renewInfo.reachType;

        // The dialog is built once per owner and reused, so later updates only refresh its views
        // and renewInfo; the callback is attached when it is created.
        if (owner.dialog == null) {
            owner.dialog = new TouchTipDialog(owner.activity);
            owner.dialog.listener = new TouchTipCallback(owner);
        }
        owner.dialog.renewInfo = renewInfo;

        // 更新数据
        if (renewInfo != null) {
            owner.dialog.mainTitle.setText(renewInfo.content.getTitle1Text());
            int color = renewInfo.content.getTitle1Color();
            if (color != Integer.MIN_VALUE) {
                owner.dialog.mainTitle.setTextColor(color);
            }
            owner.dialog.subTitle.setText(renewInfo.content.getTitle2Text());
            color = renewInfo.content.getTitle2Color();
            if (color != Integer.MIN_VALUE) {
                owner.dialog.subTitle.setTextColor(color);
            }

            // The left button always gets the content's available button; when there is none, both
            // buttons are hidden.
            MemberTouch.TouchButton btnLeft = renewInfo.content.getAvailableButton();
            if (btnLeft == null) {
                owner.dialog.leftButton.setVisibility(View.GONE);
                owner.dialog.rightButton.setVisibility(View.GONE);
            } else {
                owner.dialog.leftButton.setVisibility(View.VISIBLE);
                owner.dialog.leftButton.setText(btnLeft.text);
                // The tag carries the URL that the left-button click listener passes on.
                owner.dialog.leftButton.setTag(btnLeft.getSafeUrl());
                // Custom text color and a 3 dp rounded background apply only when the button does
                // not use the same colors; MIN_VALUE or a null drawable keeps the layout's look.
                if(!btnLeft.hasSameColor()) {
                    color = btnLeft.parseTextColor();
                    if (color != Integer.MIN_VALUE) {
                        owner.dialog.leftButton.setTextColor(color);
                    }
                    StateListDrawable d = btnLeft.createBackground(DensityUtil.dipToPx(3.0f));
                    if (d != null) {
                        owner.dialog.leftButton.setBackgroundDrawable(d);
                    }
                }

                // Example: if the available button is btn1 and btn2 has text, both buttons show;
                // if btn2 was chosen as available, or btn2 is missing or empty, only the left
                // button shows.
                if (btnLeft != renewInfo.content.btn1 || renewInfo.content.btn2 == null
                        || !renewInfo.content.btn2.hasText()) {
                    owner.dialog.rightButton.setVisibility(View.GONE);
                } else {
                    MemberTouch.TouchButton btnRight = renewInfo.content.btn2;
                    owner.dialog.rightButton.setVisibility(View.VISIBLE);
                    owner.dialog.rightButton.setText(btnRight.text);
                    owner.dialog.rightButton.setTag(btnRight.getSafeUrl());
                    if(!btnRight.hasSameColor()) {
                        color = btnRight.parseTextColor();
                        if (color != Integer.MIN_VALUE) {
                            owner.dialog.rightButton.setTextColor(color);
                        }
                        StateListDrawable d = btnRight.createBackground(DensityUtil.dipToPx(3.0f));
                        if (d != null) {
                            owner.dialog.rightButton.setBackgroundDrawable(d);
                        }
                    }
                }
            }

            PayImageLoader.load(owner.dialog.getContext(), renewInfo.content.bg, owner.dialog.bgImage,
                    R.drawable.ic_usercenter_renewal_top);

            // Repeated updates while the dialog is open refresh it in place without calling show
            // again.
            if (!owner.dialog.isShowing()) {
                owner.dialog.show();
            }
        }

        // reported stays true until TouchTipCallback.onDismiss clears it, so two updates in one
        // showing report once and a later showing reports again.
        if (!owner.reported) {
            owner.reported = true;
            TouchStatsReporter.reportShow("personal_center_tip", renewInfo);
        }
    }
}
