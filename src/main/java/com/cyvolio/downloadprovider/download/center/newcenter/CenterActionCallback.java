/*
 * Receives the download center header's actions and turns each one into an app action for the
 * fragment it holds. Tip and ad taps go to DownloadControl. A cooperation tap looks up a scene and
 * opens its dialog. The refresh action opens the space-clean screen, and the close action shows
 * the super speed-up total bar for the current task. The branches that open a screen or dialog
 * first check getActivity(), so they do nothing while the fragment is detached.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import com.cyvolio.downloadprovider.cooperation.CooperationDisplayUtil;
import com.cyvolio.downloadprovider.cooperation.CooperationManager;
import com.cyvolio.downloadprovider.cooperation.report.CooperationReporter;
import com.cyvolio.downloadprovider.cooperation.ui.CooperationDialogManager;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpHelper;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpManager;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;
import com.cyvolio.downloadprovider.personal.settings.RoomCleanActivity;

final class CenterActionCallback implements DownloadCenterHeaderView.HeaderActionListener {

    final DLCenterActivityFragment fragment;

    CenterActionCallback(DLCenterActivityFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onTopTipClick() {
        if (fragment.getActivity() != null) {
            // Passes null as the ad item, unlike onAdShow, which forwards the header's current ad
            // to the same handler.
            DownloadControl.handleAdClick(fragment.getActivity(), null);
        }
    }

    @Override
    public final void onCooperationClick(int fromSceneType, String clickType) {
        // The scene is looked up again only when the dialog manager exists. Otherwise the scene
        // stored on the fragment by an earlier click is used as it is. A null scene skips both the
        // report and the dialog.
        if (CooperationDialogManager.getInstance() != null) {
            fragment.cooperationScene = CooperationManager.getInstance().getScene(fromSceneType);
        }
        if (fragment.cooperationScene != null) {
            CooperationReporter.reportClick(clickType, "");
            if (fragment.getActivity() != null) {
                CooperationDialogManager.getInstance().showCooperationDialog(fragment.getActivity(),
                        fragment.cooperationScene, "");
            }
        }
    }

    @Override
    public final void onAdShow(AdItem item) {
        if (fragment.getActivity() != null) {
            DownloadControl.handleAdClick(fragment.getActivity(), item);
        }

    }

    @Override
    public final void onRefresh() {
        // 1004: 空间清理入口
        String locationStr = CooperationDisplayUtil.toReportLocation(1004);
        // The same location code is used for the click report and for the clean screen's start
        // call.
        CooperationReporter.reportClick(locationStr, "");
        if (fragment.getActivity() != null) {
            RoomCleanActivity.start(fragment.getActivity(), 1004);
        }
    }

    @Override
    public final void onClose() {
        DownloadTaskManager taskManager = DownloadTaskManager.getInstance();
        SuperSpeedUpManager speedUpManager = SuperSpeedUpManager.InstanceHolder.getInstance();
        // A running super speed-up task takes priority; with none, the trial task id is looked up
        // instead. When the task manager has no TaskInfo for that id, no bar is shown.
        TaskInfo currentTask = taskManager.getTaskInfo(speedUpManager.currentTask != null
                ? speedUpManager.currentTask.getTaskId() : SuperSpeedUpManager.getCurrentTrialTaskId());
        if (null != currentTask) {
            SuperSpeedUpHelper.showTotalBar(fragment.getContext(), currentTask);
        }
    }
}
