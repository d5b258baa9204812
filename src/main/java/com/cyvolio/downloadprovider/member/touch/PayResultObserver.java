/*
 * Reacts to payment results and ignores any that failed. After a success, the first pay_renew
 * touch that has a button is marked shown when 31 or more VIP days remain. Every cached touch with
 * reach type "xufei", in any scene, is also marked shown, which reports it and removes it from the
 * cache.
 */
package com.cyvolio.downloadprovider.member.touch;

import com.cyvolio.downloadprovider.member.payment.bean.PayResultBean;
import com.cyvolio.downloadprovider.member.payment.paycenter.PayCenterHelper;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.external.PaymentObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

final class PayResultObserver extends PaymentObserver {
    final TouchManager mManager;

    PayResultObserver(TouchManager manager) {
        mManager = manager;
    }

    @Override
    public final void update(Observable observable, Object data) {
        PayResultBean result = (PayResultBean) data;
        if (!result.isSuccess()) {
            return;
        }
        MemberTouch touch = mManager.getTouch(Scene.pay_renew, true);
        if (touch != null) {
            if (PayUtil.getRemainDays(PayCenterHelper.getInstance().getVipInfo()) >= 31) {
                new TouchRenewController(touch.scene).reachType = touch.reachType;
                mManager.markTouchShown(touch);
            }
        }
        if (mManager.mTouches != null && !mManager.mTouches.isEmpty()) {
            // Matches are collected first and marked afterwards, because markTouchShown removes
            // entries from the very lists these for-each loops iterate.
            List<MemberTouch> targetList = new ArrayList();
            for (List<MemberTouch> touches : mManager.mTouches.values()) {
                for (MemberTouch aTarget : touches) {
                    if ("xufei".equals(aTarget.reachType)) {
                        targetList.add(aTarget);
                    }
                }
            }
            for (MemberTouch aTarget : targetList) {
                mManager.markTouchShown(aTarget);
            }
        }
    }
}
