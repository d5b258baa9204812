/*
 * When run, shows the fragment's share dialog under the fragment manager tag
 * MessageTaskAndWebsiteShareDialogFragment, so the showing can be posted for later.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

final class ShowShareDialogTask implements Runnable {
    final DialogTransmitterFragment fragment;

    ShowShareDialogTask(DialogTransmitterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.shareDialog.show(this.fragment.getFragmentManager(), "MessageTaskAndWebsiteShareDialogFragment");
    }
}
