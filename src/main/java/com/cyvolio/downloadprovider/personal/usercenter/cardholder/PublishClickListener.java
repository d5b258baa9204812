/*
 * Click listener that forwards each click to UserCenterCardHolder.handlePublishClick with the
 * holder it was built with.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.view.View;

final class PublishClickListener implements View.OnClickListener {
    final UserCenterCardHolder holder;

    PublishClickListener(UserCenterCardHolder userCenterCardHolder) {
        this.holder = userCenterCardHolder;
    }

    @Override
    public final void onClick(View v) {
        UserCenterCardHolder.handlePublishClick(this.holder);
    }
}
