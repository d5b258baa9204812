/*
 * Turns a click on a view into a call to the clickCallback held by a DialogTransmitterFragment.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import android.view.View;

final class DialogTransmitterClickListener implements View.OnClickListener {
    final DialogTransmitterFragment fragment;

    DialogTransmitterClickListener(DialogTransmitterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The callback field is read on each click, not captured at construction, so it must be
        // set on the fragment before the first click.
        fragment.clickCallback.onAction();
    }
}
