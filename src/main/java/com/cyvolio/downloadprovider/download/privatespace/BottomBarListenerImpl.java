package com.cyvolio.downloadprovider.download.privatespace;

import com.cyvolio.downloadprovider.download.privatespace.widget.PrivateSpaceBottomBar;

/** Delete asks for confirmation first; move-out takes the checked tasks out of the space at once. */
final class BottomBarListenerImpl implements PrivateSpaceBottomBar.BottomBarListener {
    final PrivateSpaceActivity activity;

    BottomBarListenerImpl(PrivateSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteClick() {
        PrivateSpaceActivity.showDeleteDialog(activity);
    }

    @Override
    public void onMoveOutClick() {
        PrivateSpaceActivity.removeSelectedTasks(activity, false);
    }
}
