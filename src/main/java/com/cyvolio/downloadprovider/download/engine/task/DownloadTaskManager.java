/*
 * Process-wide front end over the download engine and its task scheduler. The lazily built
 * singleton prepares the DownloadEngine, builds a TaskScheduler, takes its TaskCore and binds
 * DownloadService; that service's connection later wires the service, notification and media
 * controller to the same scheduler. Calls that change engine state are wrapped in small Runnables
 * and queued on one single-thread executor, so they run one at a time, in submission order, off
 * the caller's thread. Start, stop and IPC requests instead go synchronously through
 * TaskScheduler.executeCommand as numbered TaskCommands, and lookups read through the scheduler's
 * task manager.
 */
package com.cyvolio.downloadprovider.download.engine.task;

import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.annotation.Nullable;
import android.support.v4.content.CursorLoader;
import android.util.LongSparseArray;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.businessutil.BusinessConfig;
import com.cyvolio.common.businessutil.BusinessContext;
import com.cyvolio.common.concurrent.NamedThreadFactory;
import com.cyvolio.common.concurrent.QuietRejectionHandler;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.download.cache.bt.ColumnIndexes;
import com.cyvolio.downloadprovider.download.cache.play.controller.MediaController;
import com.cyvolio.downloadprovider.download.preopen.PreOpenManager;
import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskCommand;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskCore;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskListener;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskObservable;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskScheduler;
import com.cyvolio.downloadprovider.download.engine.task.core.Tuples;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.DownloadAdditionInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.FindTaskKeyType;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskCountsStatistics;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskIndexEntry;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskOverview;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskSpeedCountInfo;
import com.cyvolio.downloadprovider.download.speed.SpeedStatusStore;
import com.cyvolio.downloadprovider.download.speed.SpeedTaskHelper;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedManager;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedUtil;
import com.cyvolio.downloadprovider.download.taskdetails.subtask.BTSubTaskItem;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.config.BannerConfig;
import com.cyvolio.downloadprovider.ipc.IpcDownloadRequest;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.paycenter.PayCenterHelper;
import com.cyvolio.downloadprovider.notification.DownloadNotification;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.vip.speed.SpeedTaskManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadTaskManager {
    static final String TAG = "p";
    private static volatile DownloadTaskManager instance = null;
    /**
     * Static cache of engine sequence ids keyed by task id, shared by every manager caller and
     * filled by getCachedSeqId.
     */
    private static LongSparseArray<Long> taskSeqIds = new LongSparseArray<>();
    private TaskCore taskCore;
    public TaskScheduler taskScheduler = null;
    public DownloadService downloadService = null;
    /**
     * Held so the same connection object that was passed to bindService stays referenced by the
     * manager.
     */
    private ServiceConnection serviceConnection = null;
    MediaController mediaController = null;
    /**
     * Listener saved by setEngineListener while taskCore is null. Only the latest one is kept; a
     * later call replaces it.
     */
    private TaskListener pendingListener = null;
    public CursorLoader subTaskLoader;
    public ColumnIndexes loaderCallback;
    public SubTaskListCallback subTaskListener;
    protected TaskObservable taskObservable = new TaskObservable();
    ThreadFactory threadFactory = new NamedThreadFactory("DownloadTaskManagerExecutor");
    /**
     * One core and one max thread with an unbounded LinkedBlockingQueue. Every queued Runnable
     * therefore runs alone and in submission order, for example a reset queued before a
     * speed-limit change always finishes first.
     */
    public ExecutorService executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), this.threadFactory, new QuietRejectionHandler());
    /**
     * Loaded BT sub-task items, cleared together with the loader in stopSubTaskLoader.
     */
    Map<Long, BTSubTaskItem> subTaskItems = new HashMap();
    public PreOpenManager playTaskState = new PreOpenManager();
    public ArrayList<Long> pendingTaskIds = new ArrayList<>();
    int bannerCount = 3;

    private DownloadTaskManager() {
        // Order matters here: the engine runs prepare then initialize before the TaskScheduler and
        // its task manager are built. The TaskCore observer is registered before init, so state
        // changes from init already reach TaskCoreObserver.
        Application appInstance = BrothersApplication.getInstance();
        BusinessContext.init(appInstance);
        DownloadEngine.getInstance().prepare();
        DownloadEngine.getInstance().initialize();
        this.taskScheduler = new TaskScheduler();
        // The scheduler's task manager is cast to TaskCore. A manager of any other type throws
        // ClassCastException and the singleton is never stored.
        this.taskCore = (TaskCore) this.taskScheduler.getTaskManager();
        this.taskCore.stateObservable.registerObserver(new TaskCoreObserver(this));
        if (!(this.pendingListener == null || this.taskCore == null)) {
            setEngineListener(this.pendingListener);
        }
        this.taskScheduler.init();
        if (!isEngineReady()) {
            refreshEngine();
        }
        // A logged-out start queues the same empty request as the logged-out branch of
        // onLoginChanged: id 0, null session, null name, speedup off.
        if (!LoginHelper.isLoggedIn()) {
            startDownload(new TaskRequest(0, null, null, false), false);
        }
        this.serviceConnection = new DownloadServiceConnection(this);
        // Flag 1 is Context.BIND_AUTO_CREATE. Any Throwable from binding is only printed, so
        // construction still finishes, and downloadService stays null until
        // DownloadServiceConnection sets it.
        try {
            Intent intent = new Intent();
            intent.setClass(BrothersApplication.getInstance(), DownloadService.class);
            appInstance.bindService(intent, this.serviceConnection, 1);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        SpeedTaskHelper.initSpeedSdk();
    }

    /**
     * Double-checked locking on the volatile field. Only the first caller runs the constructor,
     * including engine setup and service binding, on its own thread; later callers get the stored
     * instance without locking.
     */
    public static DownloadTaskManager getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * The value is only forwarded when the engine, its downloadLib and a task id other than -1 are
     * all present; otherwise it is dropped silently.
     */
    public static void statExternalInfo(long taskId, int type, String key, long value, int flag) {
        DownloadEngine engine = DownloadEngine.getInstance();
        if (engine != null && engine.downloadLib != null && taskId != -1) {
            engine.downloadLib.statExternalInfoU64(taskId, type, key, value, flag);
        }
    }

    private void commitTask(long taskId, String sessionId, String name, boolean enableSpeedup) {
        startDownload(new TaskRequest(taskId, sessionId, name, enableSpeedup), false);
    }

    /**
     * An unlimited task of a logged-in VIP is left untouched. For example, with isUnlimited true
     * and a VIP login the method returns early; with either check false, enableSpeedup is called
     * with the given flag.
     */
    public static void setSpeedupEnabled(long taskId, boolean enabled) {
        if (SpeedStatusStore.isUnlimited(taskId)) {
            LoginHelper.getInstance();
            if (LoginHelper.isLoggedIn() && LoginHelper.getInstance().isVip()) {
                return;
            }
        }
        DownloadEngine.getInstance();
        DownloadEngine.enableSpeedup(taskId, enabled);
    }

    /**
     * Runs synchronously on the caller's thread as command 4, with isForceStart set and the given
     * ids as the list.
     */
    private boolean startTaskList(Collection<Long> taskIds) {
        TaskCommand command = new TaskCommand(4);
        command.taskIdList = taskIds;
        command.isForceStart = true;
        return this.taskScheduler.executeCommand(command);
    }

    /**
     * An empty set queues nothing and returns false. Otherwise one BatchFlagRunnable carrying the
     * flag is queued and true only means it was queued.
     */
    private boolean submitTaskSet(boolean flag, Set<Long> taskIds) {
        if (taskIds.isEmpty()) {
            return false;
        }
        this.executor.execute(new BatchFlagRunnable(this, taskIds, flag));
        return true;
    }

    public static String queryEngineString(String key) {
        return DownloadEngine.getInstance().queryString(key);
    }

    /**
     * True only when the network is available and the business config is not restricted.
     */
    public static boolean isSpeedupAvailable() {
        return NetworkUtil.isNetworkAvailable() && !BusinessConfig.getInstance().isRestricted();
    }

    public static long getEngineCounter() {
        return DownloadEngine.getInstance().engineCounter;
    }

    public static int getSpeedupState(long taskId) {
        DownloadEngine.getInstance();
        return DownloadEngine.getSpeedupState(taskId);
    }

    /**
     * Refreshes the engine only for members or trial members; other users leave it as is.
     */
    public static void refreshMemberState() {
        if (PaymentChecker.isMember() || PaymentChecker.isTrialMember()) {
            refreshEngine();
        }
    }

    public static int getTaskState(long taskId) {
        DownloadEngine.getInstance();
        return DownloadEngine.getTaskState(taskId);
    }

    public static boolean isEngineReady() {
        DownloadEngine engine = DownloadEngine.getInstance();
        if (engine == null) {
            return false;
        }
        return DownloadEngine.isReady();
    }

    /**
     * Calls refresh on the engine singleton whenever getInstance returns non-null.
     */
    public static void refreshEngine() {
        if (PaymentChecker.isMember() || PaymentChecker.isTrialMember()) {
            DownloadEngine engine = DownloadEngine.getInstance();
            if (engine != null) {
                engine.refresh();
                return;
            }
            return;
        }
        DownloadEngine engine = DownloadEngine.getInstance();
        if (engine != null) {
            engine.refresh();
        }
    }

    public static boolean isTaskInSpeedup(long taskId) {
        DownloadEngine.getInstance();
        return DownloadEngine.isTaskInSpeedup(taskId);
    }

    /**
     * Builds the manager first through getInstance. When the task state is anything but 1 and the
     * user is a logged-in VIP, 0 is returned without asking the library. For example, state 2 with
     * a VIP gives 0, while state 1 always reaches downloadLib.getHighSpeedDuration.
     */
    public static int getHighSpeedDuration(long taskId) {
        getInstance();
        if ((getTaskState(taskId) == 1 ? 0 : 1) != 0) {
            LoginHelper.getInstance();
            if (LoginHelper.isLoggedIn() && LoginHelper.getInstance().isVip()) {
                return 0;
            }
        }
        return DownloadEngine.getInstance().downloadLib.getHighSpeedDuration(taskId);
    }

    public static void resetTaskState(long taskId) {
        DownloadEngine.getInstance();
        DownloadEngine.resetTaskState(taskId);
    }

    /**
     * True for a speedup member, or when the logged-in user's speedupRemainDays is above 0.
     */
    public static boolean isVipAvailable() {
        PayCenterHelper.getInstance();
        return PaymentChecker.isSpeedupMember() || LoginHelper.getInstance().userInfo.speedupRemainDays > 0;
    }

    /**
     * The first call per task id asks downloadLib and stores the answer. If the library is null, 0
     * is stored, and later calls return that cached 0 without asking again.
     */
    public static long getCachedSeqId(long taskId) {
        Long seqId = taskSeqIds.get(taskId);
        if (seqId != null) {
            return seqId.longValue();
        }
        DownloadEngine engine = DownloadEngine.getInstance();
        seqId = Long.valueOf(engine.downloadLib != null ? engine.downloadLib.getTaskSeqId(taskId) : 0);
        taskSeqIds.put(taskId, seqId);
        return seqId.longValue();
    }

    public final void deleteTaskById(long taskId) {
        this.executor.execute(new DeleteTaskRunnable(this, taskId));
    }

    /**
     * The play state is set to index -1 on the calling thread before the start job is queued, so
     * readers of playTaskState see the change at once.
     */
    public final void startTaskById(long taskId) {
        this.playTaskState.setPlayTask(taskId, -1);
        this.executor.execute(new StartTaskRunnable(this, taskId));
    }

    /**
     * The play state is recorded immediately. The engine side runs later on the executor with the
     * (taskId, index) pair.
     */
    public final void setPlayTask(long taskId, long index) {
        new StringBuilder("setPlayTask， taskId : ").append(taskId).append(" index : ").append(index);
        this.playTaskState.setPlayTask(taskId, index);
        Tuples.Pair playTask = new Tuples.Pair<>(taskId, index);
        this.executor.execute(new SetPlayTaskRunnable(this, playTask));
    }

    /**
     * Returns 1 when the open job was queued and 0 when there is no engine. The 1 does not report
     * whether the task actually opened.
     */
    public final int openTask(long taskId) {
        DownloadEngine engine = DownloadEngine.getInstance();
        if (engine != null) {
            this.executor.execute(new OpenTaskRunnable(this, engine, taskId));
            return 1;
        }
        return 0;
    }

    public final void selectSubTasks(long taskId, long[] subTaskIds, BooleanCallback callback) {
        this.executor.execute(new SelectSubTasksRunnable(this, taskId, subTaskIds, callback));
    }

    /**
     * Any Throwable from registerObserver is caught and not rethrown, so the caller cannot tell
     * whether registration took. unregisterTaskObserver below behaves the same way.
     */
    public final void registerTaskObserver(final TaskObserver observer) {
        try {
            this.taskObservable.registerObserver(observer);
        } catch (Throwable th) {
            new StringBuilder("registerTaskObserver, ").append(th.getMessage());
        }
    }

    public final void unregisterTaskObserver(final TaskObserver observer) {
        try {
            this.taskObservable.unregisterObserver(observer);
        } catch (Throwable th) {
            new StringBuilder("unregisterTaskObserver, ").append(th.getMessage());
        }
    }

    /**
     * With a TaskCore present, the listener is added and the tasks are refreshed at once.
     * Otherwise it waits in pendingListener.
     */
    public final void setEngineListener(TaskListener taskListener) {
        if (this.taskCore != null) {
            this.pendingListener = null;
            this.taskCore.engineListeners.add(taskListener);
            refreshTasks();
        } else {
            this.pendingListener = taskListener;
        }
    }

    public final void removeEngineListener(TaskListener taskListener) {
        if (this.taskCore != null) {
            this.taskCore.engineListeners.remove(taskListener);
        }
    }

    /**
     * Counts of 0 or less, and counts above BannerConfig.getMaxCount after a refresh, fall back to
     * 3. For example, with a max of 5, a count of 4 queues 4 and a count of 7 queues 3.
     */
    public final void setBannerCount(int count) {
        int bannerCount = 3;
        if (count > 0) {
            BannerConfig.instance.refresh();
            if (count <= BannerConfig.getMaxCount()) {
                bannerCount = count;
            }
        }
        this.executor.execute(new BannerCountRunnable(this, bannerCount));
    }

    /**
     * Negative ids are ignored; 0 and above are queued as a TaskLongPairRunnable.
     */
    public final void setTaskSpeedLimit(long taskId, long limit) {
        if (taskId >= 0) {
            this.executor.execute(new TaskLongPairRunnable(this, taskId, limit));
        }
    }

    /**
     * Unlike the single-task setter, this goes straight to the dispatcher on the caller's thread
     * instead of through the executor.
     */
    public final void setTaskSpeedLimits(HashMap<Long, Integer> speedLimits) {
        this.taskScheduler.eventDispatcher.updateSpeedLimits(speedLimits);
    }

    public final void notifyTaskInfo(TaskInfo taskInfo) {
        this.taskScheduler.eventDispatcher.dispatchTaskInfo(taskInfo);
    }

    /**
     * Does nothing while taskScheduler is null.
     */
    public final void removeTaskInfo(TaskInfo taskInfo) {
        if (this.taskScheduler != null) {
            this.taskScheduler.taskStore.removeTask(taskInfo);
        }
    }

    /**
     * An id of -1 returns null without asking the task manager. getTaskInfo and getSubTaskInfos
     * below follow the same rule.
     */
    public final BtTask getTaskRecord(long taskId) {
        return taskId != -1 ? this.taskScheduler.getTaskManager().getBtTask(taskId) : null;
    }

    public final TaskInfo getTaskInfo(long taskId) {
        return taskId != -1 ? this.taskScheduler.getTaskManager().getTaskInfo(taskId) : null;
    }

    public final List<BTSubTaskInfo> getSubTaskInfos(long taskId) {
        return taskId != -1 ? this.taskScheduler.getTaskManager().getSubTaskInfos(taskId) : null;
    }

    public final void setSubTaskInfos(TaskInfo taskInfo, List<BTSubTaskInfo> list) {
        if (this.taskScheduler.getTaskManager() != null) {
            this.taskScheduler.getTaskManager().setSubTaskInfos(taskInfo, list);
        }
    }

    /**
     * Null when there is no record for the id, including id -1.
     */
    public final long[] getTaskSpeedHistory(long taskId, int count) {
        BtTask taskRecord = getTaskRecord(taskId);
        return taskRecord != null ? taskRecord.getSpeedHistory(count) : null;
    }

    @Deprecated
    public final long getTaskIdByUrl(String url) {
        return this.taskScheduler.getTaskManager().getTaskIdByUrl(url);
    }

    public final long getTaskIdByName(String name) {
        return this.taskScheduler.getTaskManager().getTaskIdByName(name);
    }

    public final long getTaskIdByHash(String hash) {
        return this.taskScheduler.getTaskManager().getTaskIdByHash(hash);
    }

    /**
     * Returns -1 when findTaskByPath finds no entry.
     */
    public final long getTaskIdByPathKey(String path) {
        TaskIndexEntry findTaskByPath = findTaskByPath(path);
        return findTaskByPath == null ? -1 : findTaskByPath.getTaskId();
    }

    /**
     * The speed session and the auto-speed setting are updated on the calling thread before the
     * request is queued. refreshEngine runs right after queuing, so it may run before the request
     * itself.
     */
    public final void startDownload(TaskRequest taskRequest, boolean refresh) {
        SpeedTaskManager.SessionHolder.getInstance().updateSession(taskRequest.taskId, taskRequest.name, taskRequest.enableSpeedup);
        TeamSpeedUtil.setAutoSpeed(TeamSpeedManager.InstanceHolder.getInstance().records.isAutoSpeed());
        this.executor.execute(new TaskRequestRunnable(this, taskRequest));
        if (refresh) {
            refreshEngine();
        }
    }

    public final TaskCountsStatistics getTaskStatistics() {
        return this.taskScheduler.getTaskManager().getTaskStatistics();
    }

    public final TaskCountsStatistics getTaskCounts(boolean includeHidden) {
        return this.taskScheduler.getTaskManager().getTaskCounts(includeHidden);
    }

    public final TaskOverview getTaskManagerInfo() {
        return this.taskScheduler.getTaskManager().getTaskOverview();
    }

    public final long getTaskCount() {
        return this.taskScheduler.getTaskManager().getTaskCount();
    }

    public final int getRunningTaskCount() {
        return this.taskScheduler.getTaskManager().getRunningTaskCount();
    }

    public final int getActiveTaskCount() {
        return this.taskScheduler.getTaskManager().getActiveTaskCount();
    }

    @Nullable
    public final TaskIndexEntry findTaskByPath(String path) {
        return this.taskScheduler.getTaskManager().findTask(path, FindTaskKeyType.BY_PATH);
    }

    public final void resetTask(long taskId) {
        this.executor.execute(new TaskResetRunnable(this, taskId));
    }

    /**
     * The loader is stopped and the loader, callback and cached items are cleared only when a
     * loader exists. The sub-task listener is cleared in every case.
     */
    public final void stopSubTaskLoader() {
        new StringBuilder(" --- stopBtSubTaskLoader ---- ").append(this.subTaskLoader);
        if (this.subTaskLoader != null) {
            this.subTaskLoader.stopLoading();
            this.subTaskLoader = null;
            this.loaderCallback = null;
            this.subTaskItems.clear();
        }
        this.subTaskListener = null;
    }

    /**
     * Logging in counts as logged in. Speedup is on for a VIP who is logged in, off when logged
     * out, and otherwise follows hasSpeedupPrivilege. For example, a logged-in non-VIP without the
     * privilege commits with speedup false. A null helper does nothing.
     */
    public final void onLoginChanged(LoginHelper loginHelper) {
        if (loginHelper != null) {
            boolean loggedIn = LoginHelper.isLoggedIn() || LoginHelper.isLoggingIn();
            boolean speedup = (loginHelper.isVip() && loggedIn) ? true : !loggedIn ? false : loginHelper.userInfo.hasSpeedupPrivilege();
            if (loggedIn) {
                commitTask(LoginHelper.getUserId(), loginHelper.getSessionId(19999), loginHelper.userInfo.getToken(), speedup);
            } else {
                commitTask(0, null, null, false);
            }
        }
    }

    /**
     * Runs synchronously as command 5, carrying the IPC request and the force-start flag.
     */
    public final boolean commitTaskFromIpc(IpcDownloadRequest ipcRequest, boolean forceStart) {
        TaskCommand command = new TaskCommand(5);
        command.ipcRequest = ipcRequest;
        command.isForceStart = forceStart;
        return this.taskScheduler.executeCommand(command);
    }

    /**
     * Command 2 carries no id list, only the manual flag.
     */
    public final boolean startAllTasks(boolean manual) {
        TaskCommand command = new TaskCommand(2);
        command.isManual = manual;
        return this.taskScheduler.executeCommand(command);
    }

    /**
     * Duplicate ids collapse in the set. No ids sends command 1 with an empty set.
     */
    public final boolean stopTasks(boolean manual, long... taskIds) {
        Set hashSet = new HashSet();
        if (taskIds.length > 0) {
            for (long taskId : taskIds) {
                hashSet.add(Long.valueOf(taskId));
            }
        }
        TaskCommand command = new TaskCommand(1);
        command.taskIdList = hashSet;
        command.isManual = manual;
        return this.taskScheduler.executeCommand(command);
    }

    /**
     * The result of submitTaskSet is dropped, so true is returned even when no ids were given and
     * nothing was queued.
     */
    public final boolean startTasksByFlag(boolean flag, long... taskIds) {
        Set hashSet = new HashSet();
        if (taskIds.length > 0) {
            for (long taskId : taskIds) {
                hashSet.add(Long.valueOf(taskId));
            }
        }
        submitTaskSet(flag, hashSet);
        return true;
    }

    public final boolean startTaskIds(long... taskIds) {
        Set hashSet = new HashSet();
        if (taskIds.length > 0) {
            for (long taskId : taskIds) {
                hashSet.add(Long.valueOf(taskId));
            }
        }
        return startTaskList(hashSet);
    }

    public final boolean updateTaskFlag(boolean manual, long... taskIds) {
        Set hashSet = new HashSet();
        int i = 0;
        // Every id in taskIds is used. An empty argument sends command 3 with an empty id set.
        while (i < taskIds.length) {
            hashSet.add(Long.valueOf(taskIds[i]));
            i++;
        }
        TaskCommand command = new TaskCommand(3);
        command.taskIdList = hashSet;
        command.isManual = manual;
        return this.taskScheduler.executeCommand(command);
    }

    /**
     * Only a positive id that has a TaskInfo is handled. The scheduler's speedup state is updated
     * before mShouldAutoSpeedup is set on that info.
     */
    public final void setAutoSpeedup(long taskId) {
        if (taskId > 0) {
            TaskInfo taskInfo = getTaskInfo(taskId);
            if (taskInfo != null) {
                this.taskScheduler.updateSpeedupState();
                taskInfo.mShouldAutoSpeedup = true;
            }
        }
    }

    /**
     * hasNewTask is set on the notification before the commit, whatever commitTask returns.
     */
    public final boolean commitDownloadTask(DownloadTask task) {
        new StringBuilder("commitDownloadTask, task = ").append(task);
        DownloadNotification.getInstance().hasNewTask = true;
        return this.taskScheduler.commitTask(task);
    }

    public final TaskSpeedCountInfo getTaskSpeedInfo(long taskId) {
        return this.taskScheduler.getTaskSpeedInfo(taskId);
    }

    public final void refreshTasks() {
        if (this.taskCore != null) {
            this.taskCore.refreshTasks();
        }
    }

    /**
     * An empty set queues nothing; otherwise one BatchTaskRunnable applies the value to every id.
     */
    public final void applyToTasks(Set<Long> taskIds, long value) {
        if (!taskIds.isEmpty()) {
            this.executor.execute(new BatchTaskRunnable(this, taskIds, value));
        }
    }

    public final void setTaskUrl(String url) {
        this.taskScheduler.setTaskUrl(url);
    }

    /**
     * Creates a download task of the URL with the given name (from the URL when empty); the
     * result is not reported to anyone.
     */
    public static boolean createTask(String url, String name, TaskStatInfo statInfo, DownloadAdditionInfo additionInfo) {
        DownloadTask task = new DownloadTask(url);
        task.name = name;
        task.statInfo = statInfo;
        task.additionInfo = additionInfo;
        return getInstance().commitDownloadTask(task);
    }

    /** Takes the app-side fields of a task the UI changed (seen, consumed ...) into the engine. */
    public final void addTask(TaskInfo taskInfo) {
        notifyTaskInfo(taskInfo);
    }

    /**
     * Takes the same path as addTask: the TaskInfo goes to the dispatcher on the caller's thread.
     */
    public final void updateTask(TaskInfo taskInfo) {
        notifyTaskInfo(taskInfo);
    }

    /**
     * Nothing happens when the id has no TaskInfo, including id -1.
     */
    public final void setCustomFlags(long taskId, long flags) {
        TaskInfo taskInfo = getTaskInfo(taskId);
        if (taskInfo != null) {
            taskInfo.setCustomFlags(flags);
        }
    }

    /**
     * The local file name is used as the key passed to the engine's queryString.
     */
    public final String queryPlayUrl(String localFileName) {
        return queryEngineString(localFileName);
    }

    public final List<BTSubTaskInfo> getBtSubTasks(long taskId) {
        return getSubTaskInfos(taskId);
    }

    /**
     * Same lookup as the deprecated getTaskIdByUrl.
     */
    public final long findTaskIdByUrl(String url) {
        return this.taskScheduler.getTaskManager().getTaskIdByUrl(url);
    }

    public interface SubTaskListCallback {
        void onLoadFinished(List<BTSubTaskItem> items);
    }

    /**
     * Values for one queued start request. startDownload passes taskId, name and enableSpeedup to
     * the speed session holder before queuing the whole request.
     */
    public static final class TaskRequest {
        long taskId;
        String sessionId;
        String name;
        boolean enableSpeedup;

        public TaskRequest(long taskId, String sessionId, String name, boolean enableSpeedup) {
            this.taskId = taskId;
            this.sessionId = sessionId;
            this.name = name;
            this.enableSpeedup = enableSpeedup;
        }
    }

    public interface BooleanCallback {
        void onResult(boolean result);
    }
}
