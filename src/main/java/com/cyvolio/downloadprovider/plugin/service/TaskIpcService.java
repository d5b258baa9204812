/*
 * Answers download-task queries and commands arriving over IPC through one stub instance, created
 * when the stub class loads. getTaskInfo copies a task from the DownloadTaskManager singleton
 * field by field into an IPCTaskInfo and converts the task type to an integer code. Pause,
 * restart, delete, sub-task listing and addTask forward to the same manager. The free-trial
 * methods look the task up first, return false or 0 for an unknown id, and leave the trial logic
 * to TrialManager, TrialHelper and FreeTrialController.
 */
package com.cyvolio.downloadprovider.plugin.service;

import android.os.RemoteException;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.freetrial.FreeTrialController;
import com.cyvolio.downloadprovider.download.freetrial.TrialHelper;
import com.cyvolio.downloadprovider.download.freetrial.TrialManager;
import com.cyvolio.downloadprovider.ipc.download.IPCTaskInfo;
import com.cyvolio.downloadprovider.ipc.download.ITaskIpc;

import java.util.List;

public final class TaskIpcService {

    public static final class TaskIpcStub extends ITaskIpc.TaskIpcStubBase {
        public static TaskIpcStub instance;

        static {
            // Created eagerly during class initialisation; the private constructor leaves this
            // field as the only way to get a stub.
            TaskIpcStub.instance = new TaskIpcStub();
        }

        private TaskIpcStub() {
        }

        @Override
        public final IPCTaskInfo getTaskInfo(long id) throws RemoteException {
            TaskInfo tmpTaskInfo = DownloadTaskManager.getInstance().getTaskInfo(id);
            // An unknown id gives null rather than an empty info object.
            if (tmpTaskInfo == null) {
                return null;
            }
            IPCTaskInfo tmpIpcInfo = new IPCTaskInfo();
            tmpIpcInfo.taskId = tmpTaskInfo.getTaskId();
            tmpIpcInfo.cid = tmpTaskInfo.mCID;
            tmpIpcInfo.gcid = tmpTaskInfo.mGCID;
            tmpIpcInfo.infoHash = tmpTaskInfo.mInfoHash;
            tmpIpcInfo.fileSize = tmpTaskInfo.mFileSize;
            tmpIpcInfo.url = tmpTaskInfo.mUrl;
            tmpIpcInfo.refUrl = tmpTaskInfo.mRefUrl;
            tmpIpcInfo.title = tmpTaskInfo.mTitle;
            tmpIpcInfo.localFileName = tmpTaskInfo.mLocalFileName;
            // Map the engine's task type to the integer code used over IPC
            DownloadManager.TaskType taskType = tmpTaskInfo.mTaskType;
            // Stays 0 for any type not matched below. For example, a BT task becomes 4 and an ED2K
            // task becomes 5.
            int taskTypeCode = 0;
            switch (taskType) {
                case HTTP:
                    taskTypeCode = 1;
                    break;
                case FTP:
                    taskTypeCode = 2;
                    break;
                case MAGNET:
                    taskTypeCode = 3;
                    break;
                case BT:
                    taskTypeCode = 4;
                    break;
                case ED2K:
                    taskTypeCode = 5;
                    break;
                case CID:
                    taskTypeCode = 6;
                    break;
                default:
                    break;
            }
            tmpIpcInfo.taskType = taskTypeCode;
            // Status and all the fields after it are copied without conversion.
            tmpIpcInfo.taskStatus = tmpTaskInfo.getTaskStatus();
            tmpIpcInfo.originalStatusCode = tmpTaskInfo.mOriginalStatusCode;
            tmpIpcInfo.downloadedSize = tmpTaskInfo.mDownloadedSize;
            tmpIpcInfo.downloadSpeed = tmpTaskInfo.mDownloadSpeed;
            tmpIpcInfo.createTime = tmpTaskInfo.mCreateTime;
            tmpIpcInfo.lastModifiedTime = tmpTaskInfo.mLastModifiedTime;
            tmpIpcInfo.downloadDurationTime = tmpTaskInfo.mDownloadDurationTime;
            tmpIpcInfo.hasVipChannelSpeedup = tmpTaskInfo.mHasVipChannelSpeedup;
            tmpIpcInfo.vipChannelStatus = tmpTaskInfo.mVipChannelStatus;
            tmpIpcInfo.vipChannelStatusCode = tmpTaskInfo.mVipChannelStatusCode;
            tmpIpcInfo.vipAcceleratedSpeed = tmpTaskInfo.mVipAcceleratedSpeed;
            tmpIpcInfo.vipAcceleratedSize = tmpTaskInfo.mVipAcceleratedSize;
            tmpIpcInfo.vipTrailStatus = tmpTaskInfo.mVipTrailStatus;
            tmpIpcInfo.vipTrailStatusCode = tmpTaskInfo.mVipTrailStatusCode;
            return tmpIpcInfo;
        }

        @Override
        public final void addTask(long sourceId, int addTaskType, String url, long fileLength, int fileType) {
            DownloadTaskManager.getInstance();
            // Forwards all five arguments unchanged to the manager's static statExternalInfo.
            DownloadTaskManager.statExternalInfo(sourceId, addTaskType, url, fileLength, fileType);
        }

        @Override
        public final long[] getSubTaskIds(long taskId, int renewIfFailed) throws RemoteException {
            // The ids of the task's BT sub-tasks, in the engine's order; none for a task that has
            // no sub-tasks. The engine lists them afresh on every call, so renewIfFailed needs no
            // extra step here.
            List<BTSubTaskInfo> subTasks = DownloadTaskManager.getInstance().getSubTaskInfos(taskId);
            if (subTasks == null) {
                return new long[0];
            }
            // The array length equals the sub-task count, and index i holds the id of sub-task i.
            // For example, three sub-tasks give three ids.
            long[] ids = new long[subTasks.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = subTasks.get(i).getTaskId();
            }
            return ids;
        }

        @Override
        public final void pauseTask(long taskId) throws RemoteException {
            // A pause asked for by the plugin counts as the user's own (manual) pause.
            DownloadTaskManager.getInstance().stopTasks(true, taskId);
        }

        @Override
        public final void restartTask(long taskId) throws RemoteException {
            // The single id is wrapped in a one-element array for the manager's batch start.
            DownloadTaskManager.getInstance().startTaskIds(new long[]{taskId});
        }

        @Override
        public final void deleteTask(long taskId) throws RemoteException {
            DownloadTaskManager.getInstance().deleteTaskById(taskId);
        }

        @Override
        public final boolean isFreeTrialEligible(long taskId) throws RemoteException {
            // Eligibility depends only on whether the trial manager holds a record for the id; the
            // task itself is not looked up.
            return TrialManager.InstanceHolder.getInstance().hasRecord(taskId);
        }

        @Override
        public final void startFreeTrial(long taskId) throws RemoteException {
            FreeTrialController.getInstance().startTrial(taskId);
        }

        @Override
        public final boolean isFreeTrialAvailable(long taskId) throws RemoteException {
            // An unknown task gives false; otherwise the result is whatever TrialHelper.isTrialEnd
            // reports for the task.
            TaskInfo tmpTaskInfo = DownloadTaskManager.getInstance().getTaskInfo(taskId);
            if (tmpTaskInfo == null) {
                return false;
            }
            return TrialHelper.isTrialEnd(tmpTaskInfo);
        }

        @Override
        public final void applyFreeTrial(long taskId) throws RemoteException {
            // An unknown task is ignored; otherwise the trial is applied through the controller's
            // static applyTrial.
            TaskInfo tmpTaskInfo = DownloadTaskManager.getInstance().getTaskInfo(taskId);
            if (tmpTaskInfo == null) {
                return;
            }
            FreeTrialController.getInstance();
            FreeTrialController.applyTrial(tmpTaskInfo);
        }

        @Override
        public final boolean isFreeTrialRunning(long taskId) throws RemoteException {
            // An unknown task gives false; otherwise FreeTrialController decides from the task's
            // info.
            TaskInfo tmpTaskInfo = DownloadTaskManager.getInstance().getTaskInfo(taskId);
            if (tmpTaskInfo == null) {
                return false;
            }
            return FreeTrialController.isTrialRunning(tmpTaskInfo);
        }

        @Override
        public final long getFreeTrialRemainTime(long taskId) throws RemoteException {
            // An unknown task gives 0; otherwise the value returned is
            // TrialHelper.getTrialRemainSize for the task.
            TaskInfo tmpTaskInfo = DownloadTaskManager.getInstance().getTaskInfo(taskId);
            if (tmpTaskInfo == null) {
                return 0;
            }
            return TrialHelper.getTrialRemainSize(tmpTaskInfo);
        }

        @Override
        public final long getFreeTrialUsedTime(long taskId) throws RemoteException {
            // An unknown task gives 0; otherwise the value returned is
            // TrialHelper.getTrialSizeLimit for the task.
            TaskInfo tmpTaskInfo = DownloadTaskManager.getInstance().getTaskInfo(taskId);
            if (tmpTaskInfo == null) {
                return 0;
            }
            return TrialHelper.getTrialSizeLimit(tmpTaskInfo);
        }
    }
}
