package com.cyvolio.downloadprovider.download.privatespace;

/** Tasks moved in or out elsewhere: reload the list. */
final class TaskChangeListenerImpl implements PrivateSpaceTaskHelper.TaskChangeListener {
    final PrivateSpaceActivity activity;

    TaskChangeListenerImpl(PrivateSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskChanged() {
        activity.loadTasks();
    }
}
