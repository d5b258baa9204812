/*
 * On logout, calls startPublishing on the current publish manager if there is one and then drops
 * it. It also clears the session, so the view model's mapped task LiveData detach from that
 * manager.
 */
package com.cyvolio.downloadprovider.contentpublish.common;

import com.cyvolio.downloadprovider.member.login.account.FinishListener;

final class LogoutListener implements FinishListener {

    final PublishViewModel owner;

    LogoutListener(PublishViewModel viewModel) {
        this.owner = viewModel;
    }

    @Override
    public final void onFinished() {
        final PublishViewModel viewModel = owner;
        if (viewModel.publishManager != null) {
            viewModel.publishManager.startPublishing();
            viewModel.publishManager = null;
        }
        viewModel.session.setValue(null);
    }
}
