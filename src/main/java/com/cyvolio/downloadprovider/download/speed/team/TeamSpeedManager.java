/*
 * In-memory state for team speed-up: the most recently joined task, the set of task ids and the
 * set of dismissed task ids. A persistent log of shown team tasks lives in TeamSpeedPrefs. One
 * instance exists through InstanceHolder. Its constructor registers a login listener that clears
 * that log. TeamInfoCallback fills the copywriting config, and getTeamConfig falls back to fixed
 * defaults until that happens.
 */
package com.cyvolio.downloadprovider.download.speed.team;

import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.vip.speed.team.CopywritingConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * @description 加速组队内存管理类
 */

public final class TeamSpeedManager {

    /**
     * 最近加入的组队任务
     */
    private DownloadTaskInfo currentTask;

    /**
     * 展示过的加速队伍记录
     */
    public TeamSpeedPrefs records = new TeamSpeedPrefs();

    /**
     * Kept in step with dismissedTaskIds by removeTask; both are concurrent sets, so callers on
     * different threads can change them.
     */
    public ConcurrentSkipListSet<Long> taskIds = new ConcurrentSkipListSet<>();

    /**
     * 无需展示的任务id
     */
    private ConcurrentSkipListSet<Long> dismissedTaskIds = new ConcurrentSkipListSet<>();

    /**
     * 文案配置
     */
    CopywritingConfig teamConfig;

    /**
     * Private so the only instance is the one in InstanceHolder; the listener keeps a reference to
     * it.
     */
    private TeamSpeedManager() {
        LoginHelper.getInstance().addFinishListener(new LoginStateListener(this));
    }

    /**
     * 加速套餐文案配置
     */
    public CopywritingConfig getTeamConfig() {
        //默认值
        if (teamConfig == null) {
            // A new default object is built on every call while no config has arrived, so changes
            // to it are not kept.
            CopywritingConfig defaultConfig = new CopywritingConfig();
            defaultConfig.fullTeam = "50";
            defaultConfig.chaojiTimes = "10";
            defaultConfig.baijinTimes = "3";
            defaultConfig.putongTimes = "1";
            return defaultConfig;
        }
        return teamConfig;
    }

    /**
     * 设置当前最近加入的组队任务
     */
    public void setCurrentTask(DownloadTaskInfo task) {
        //尝试添加展示过的加速队伍记录
        if (this.currentTask == null && task != null) {
            TeamSpeedPrefs records = this.records;
            long taskId = task.getTaskId();
            String tasks = records.prefs.getString("task", "");
            // The ids are stored as ",id1,id2,", so matching ",id," finds exact ids only: 12 will
            // not match inside ",123,".
            if (!tasks.contains("," + taskId + ",")) {
                new StringBuilder("展示过的下挂条记录：").append(tasks)
                        .append(" 要添加的任务id=").append(taskId);
                StringBuilder builder = new StringBuilder(tasks);
                // Worked example: from "" no comma is found, so one is added, giving ",123,". From
                // ",123," nothing is added, giving ",123,456,".
                if (builder.lastIndexOf(",") == -1 || !tasks.startsWith(",")) {
                    builder.append(",");
                }
                StringBuilder updated = builder.append(taskId).append(",");
                records.prefs.putString("task", updated.toString());
                // The count and the date change only when a new id is appended, so a duplicate id
                // leaves all three keys as they were.
                records.prefs.putInt("task_count", records.prefs.getInt("task_count", 0) + 1);
                records.prefs.putString("record_time",
                        new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
            }
        }
        // Set even when null or unchanged. Only a change from no task to a task writes to the log.
        this.currentTask = task;
    }

    /**
     * 是否是最近加入的组队任务
     */
    public boolean isCurrentTask(long currentTaskId) {
        return this.hasCurrentTask() && this.currentTask.getTaskId() == currentTaskId;
    }


    public boolean hasCurrentTask() {
        return this.currentTask != null;
    }

    public void removeTask(long taskId) {
        // A removed task that is also the current task clears currentTask, so isCurrentTask and
        // hasCurrentTask stop matching it.
        if (isCurrentTask(taskId)) {
            setCurrentTask(null);
        }
        //删除任务
        taskIds.remove(taskId);
        dismissedTaskIds.remove(taskId);
    }

    /**
     * 是否是无需展示的任务
     */
    public boolean isDismissed(long currentTaskId) {
        return dismissedTaskIds.contains(currentTaskId);
    }

    /**
     * 添加无需展示的任务
     */
    public void dismiss(long currentTaskId) {
        this.dismissedTaskIds.add(currentTaskId);
    }

    public static final class InstanceHolder {
        private static final TeamSpeedManager INSTANCE = new TeamSpeedManager();

        public static TeamSpeedManager getInstance() {
            return INSTANCE;
        }
    }

}
