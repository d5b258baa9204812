package com.zenriro.common.new_ptl.member.task.certification;

import android.content.Intent;
import android.os.Bundle;

import com.zenriro.common.new_ptl.member.XLOnUserListener;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.task.UserTaskBase;

/**
 * Real-name certification: opens the certification H5 page (XLRealNameCertificateActivity) for this task; the
 * page's result comes back through onH5Certificate and ends the task.
 */
public class RealNameTask extends UserTaskBase {
    public RealNameTask(XLUserSdk sdk) {
        super(sdk);
    }

    @Override
    public boolean execute() {
        if (getUserUtil().getContext() == null) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName(getUserUtil().getContext(),
                "com.zenriro.common.new_ptl.member.task.certification.ui.XLRealNameCertificateActivity");
        intent.putExtra(com.zenriro.common.new_ptl.member.task.certification.util.CertificationConstants.TASK_ID_EXTRA, getTaskId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getUserUtil().getContext().startActivity(intent);
        return true;
    }

    public void onH5Certificate(int errorCode, String errorDesc) {
        deliveryCallBackMessage(errorCode, errorDesc);
    }

    @Override
    public boolean fireEvent(XLOnUserListener listener, Bundle data) {
        return listener.onUserRealNameCertificated(data.getInt("errorCode"), data.getString("errorDesc"), mErrorDescUrl,
                getUserData(), getTaskId());
    }

    @Override
    public void beforeCallBack() {
    }
}
