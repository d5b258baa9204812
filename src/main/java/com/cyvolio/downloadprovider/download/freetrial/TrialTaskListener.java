/*
 * Keeps TrialSpeedHelper's task sets in step with TrialManager callbacks. A normal end clears only
 * the shown state, and a failure clears both states.
 */
package com.cyvolio.downloadprovider.download.freetrial;

/**
 * 监听试用任务状态变化的监听器。
 */
final class TrialTaskListener extends TrialManager.TrialListener {

    @Override
    public final void onTrialEnded(long taskId, boolean forceEnd) {
        TrialSpeedHelper.shownTaskIds.remove(taskId);
    }

    @Override
    public final void onTrialFailed(long taskId, boolean forceEnd) {
        TrialSpeedHelper.clearTaskState(taskId);
    }
}
