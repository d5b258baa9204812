/*
 * Opens the publishing media picker from the personal tab once the real-name auth result says the
 * user is certified; an uncertified result does nothing.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import com.cyvolio.downloadprovider.contentpublish.ContentPublishHelper;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickExtrasInfo;
import com.cyvolio.downloadprovider.member.login.auth.AuthResultCallback;
import com.cyvolio.downloadprovider.member.login.realname.AuthStatus;

final class PublishPickCallback extends AuthResultCallback {
    final ActionCardHolder holder;

    PublishPickCallback(ActionCardHolder actionCardHolder) {
        this.holder = actionCardHolder;
    }

    @Override
    public final void onAuthResult(AuthStatus authStatus) {
        if (authStatus.isCertified) {
            // The picker gets the "personal_tab" source and the options album, video and site.
            ContentPublishHelper.openMediaPicker(holder.itemView.getContext(), new MediaPickExtrasInfo("personal_tab"), "album", "video", "site");
        }
    }
}
