/*
 * Shared state machine for a speed-up token on one download task, driven by onStatusChanged. Each
 * status event is compared with lastStatus. A switch to running calls the subclass's onTaskUpdate,
 * which may call requestAuth. The asynchronous reply enters onAuthResult, which stores
 * currentToken and pushes it to the library through applyToken. Leaving the running state calls
 * removeTokens, and failure or success also calls resetState. Every library call goes through the
 * task service held by SessionHolder and does nothing when that service is null. For BT tasks,
 * tokens are set per sub-task index, skipping the index the parent token already covers.
 */
package com.cyvolio.vip.speed.controller;

import android.support.annotation.CallSuper;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.SpeedTask;
import com.cyvolio.vip.speed.SpeedTaskManager.SessionHolder;
import com.cyvolio.vip.speed.SpeedTaskStatus;
import com.cyvolio.vip.speed.auth.AuthClient;
import com.cyvolio.vip.speed.auth.AuthResult;
import com.cyvolio.vip.speed.auth.AuthToken;
import com.cyvolio.vip.speed.auth.AuthVerifyType;
import com.cyvolio.vip.speed.trail.TrailTask;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public abstract class SpeedTaskBase implements SpeedTaskController {
    protected final AuthClient authClient;
    /**
     * Id of the download task this controller serves; it is looked up through getSpeedTask on each
     * event rather than kept as a SpeedTask.
     */
    public long taskId = -1;
    /**
     * Sub-task indexes that already received the token for a running BT task, used by
     * onStatusChanged to find newly added indexes; null or empty means nothing has been recorded.
     */
    private Set<Integer> selectedIndexes;

    /**
     * authtoken
     */
    public AuthToken currentToken;
    /**
     * Status seen at the previous onStatusChanged call, used to detect the move into running; it
     * is null after resetState, so the next running status counts as a switch.
     */
    private SpeedTaskStatus lastStatus;

    /**
     * Result code of the last unsuccessful token in an auth result; clearToken resets it to 0.
     */
    public int tokenCode;


    /**
     * Called with null after an auth result that leaves a current token in place.
     */
    public SpeedCallback<Void> callback;


    /**
     * Hook for subclasses, called when the task becomes running, when an expired token is dropped,
     * and from refresh.
     */
    protected void onTaskUpdate(long id) {
    }

    /**
     * 鉴权回调
     */
    public final void onAuthResult(AuthResult detail) {
        if (detail != null) {
            AuthToken authToken = null;
            // Each token is handled on its own. A failed token records its code and is skipped. A
            // valid token with a non-negative task id becomes currentToken, and it is applied only
            // if its task is running. With several valid tokens, the last one becomes
            // currentToken.
            for (AuthToken token : detail.tokens) {
                long taskId = token.taskId;

                boolean found = true;
                if (!token.isSuccessful()) {
                    tokenCode = token.resultCode;
                    continue;
                }
                // A negative task id marks a token that belongs to no task, so it is neither
                // stored nor applied.
                if (taskId >= 0) {
                    authToken = token;
                    if (authToken != null && authToken.isValid()) {
                        currentToken = authToken;
                    } else {
                        found = false;
                    }
                } else {
                    found = false;
                }
                if (found) {
                    final SpeedTask task = getSpeedTask(taskId);
                    // A token whose task is not running is kept as currentToken but is not pushed
                    // to the library here.
                    boolean isRunning = task != null && task.status == SpeedTaskStatus.STATUS_RUNNING;

                    if (isRunning) {
                        applyToken(token);
                    }
                }
            }
            // This fires even when this result held only failures, as long as an earlier token is
            // still stored.
            if (currentToken != null && callback != null) {
                callback.onResult(null);
            }
        }
    }

    /**
     * Pushes a token to the download library. For a plain task it goes to sub-task 0, and only
     * when there is no parent token. For a BT task it goes to each sub-task except the parent
     * token's index. Example: sub-tasks {1, 2, 3} with a parent token on index 2 send the token to
     * 1 and 3.
     */
    protected void applyToken(AuthToken token) {
        if (token == null) {
            return;
        }
        long taskId = token.taskId;
        SpeedTask task = getSpeedTask(taskId);
        if (task == null) {
            return;
        }
        AuthToken parentToken = getParentToken();
        // -1 stands for "no parent index" when there is no parent token.
        int parentIndex = parentToken != null ? parentToken.index : -1;


        // A null BT source means the task is handled as a plain task.
        if (task.getBtSourceIfValid() == null) {
            //非bt任务
            if (parentToken == null) {
                // 如果父任务没有可用token，自己使用即可
                getChannelName();
                formatMessage("非BT任务（%d）通知下载库set token", taskId);
                setLibraryTokenForSource(taskId, 0, token.value, token.verifyType);
            } else {
                getChannelName();
                formatMessage("任务(%d) 有其他可用token（%s）使用，无需set token", taskId, parentToken.verifyType);
            }
        } else {
            // bt任务
            getChannelName();
            formatMessage("BT任务（%d）通知下载库set token", taskId);
            Set<Integer> subTaskIds = task.getSubTaskIds();
            if (subTaskIds != null && !subTaskIds.isEmpty()) {
                for (Integer integer : subTaskIds) {
                    // Null entries are skipped, and the sub-task the parent token already covers
                    // is left to that token.
                    if (integer != null && parentIndex != integer)
                        setLibraryTokenForSource(taskId, integer, token.value, token.verifyType);

                }
            }

        }
    }


    /**
     * Subclasses send the auth request for the given tasks; the reply comes back through
     * onAuthResult.
     */
    protected abstract void requestAuth(SpeedTask... task);

    protected void onSpeedTaskChanged(SpeedTask task) {
    }

    protected void onTaskIdle() {
    }

    /**
     * The base version has no parent, so applyToken and removeTokens act on every sub-task.
     */
    protected AuthToken getParentToken() {
        return null;
    }

    /**
     * 主要用于释放不再使用的token
     */
    @CallSuper
    public void releaseToken() {
        // Without a current token nothing is removed, and selectedIndexes and lastStatus are left
        // as they are.
        if (currentToken != null) {
            removeTokens();
            resetState();
        }
    }


    @Override
    public void release() {
        releaseToken();
    }


    /**
     * 任务完成时调用，需要释放所有资源
     */
    @CallSuper
    public void onComplete() {
        getChannelName();
        formatMessage("任务（%d）下载完成", taskId);
        // Only local state is cleared; unlike releaseToken, no library call is made.
        resetState();
    }

    /**
     * 任务删除时调用，需要释放所有资源
     */
    @CallSuper
    public void onDelete() {
        getChannelName();
        formatMessage("任务（%d）触发删除", taskId);
        resetState();
    }


    /**
     * Counterpart of applyToken for the current token. It calls submitAuth with no token value,
     * either for sub-task 0 or for each BT sub-task the parent token does not cover, and then
     * clears the token locally.
     */
    protected void removeTokens() {
        if (currentToken == null) {
            return;
        }
        final long taskId = currentToken.taskId;
        final SpeedTask task = getSpeedTask(taskId);
        if (task == null) {
            return;
        }
        AuthToken parentToken = getParentToken();
        int index = parentToken != null ? parentToken.index : -1;
        if (task.getBtSourceIfValid() == null) {
            // 非bt任务
            if (parentToken == null) {
                // 如果父任务没有可用token，自己使用即可
                getChannelName();
                formatMessage("非BT任务（%d）通知下载库remove token", taskId);
                setLibraryToken(taskId, 0, currentToken.verifyType);
            } else {
                getChannelName();
                formatMessage("任务(%d) 有其他可用token（%s）使用，无需remove token", taskId, parentToken.verifyType);
            }
        } else {
            // bt任务
            getChannelName();
            formatMessage("BT任务（%d）通知下载库remove token", taskId);
            Set<Integer> subTaskIds = task.getSubTaskIds();
            for (Integer integer : subTaskIds) {
                if (index != integer) {
                    setLibraryToken(taskId, integer, currentToken.verifyType);
                }
            }

        }

        // The token is dropped locally whenever the task was found, even when the parent token
        // made the library call unnecessary.
        clearToken();
    }


    @Override
    public final void onStatusChanged() {
        // Entry point for status events. It detects the move into running, refreshes or drops
        // tokens, and tracks BT sub-task selection, then tells the subclass through
        // onSpeedTaskChanged.
        final SpeedTask task = getSpeedTask(taskId);
        // Events for a missing or not-ready task are ignored entirely, and lastStatus is left
        // unchanged.
        if (task == null || !task.isReady()) {
            return;
        }
        boolean switchToRunning = false;
        if (task != null) {
            // A plain task has switched when the new status is running and the last one seen was
            // not; lastStatus then takes the current status.
            if (task.getBtSourceIfValid() == null) {
                // 非bt任务
                switchToRunning = task.status == SpeedTaskStatus.STATUS_RUNNING && lastStatus != SpeedTaskStatus.STATUS_RUNNING;
                lastStatus = task.status;
            } else {
                // bt任务
                if (task.status == SpeedTaskStatus.STATUS_RUNNING && lastStatus != SpeedTaskStatus.STATUS_RUNNING) {
                    // A BT task counts as switched only once it has sub-tasks. With none,
                    // lastStatus is reset to null, so a later event with sub-tasks still counts as
                    // the switch. Example: running with no sub-tasks, then running with {0}, calls
                    // onTaskUpdate on the second event.
                    Set<Integer> subTaskIds = task.getSubTaskIds();
                    if (subTaskIds != null && !subTaskIds.isEmpty()) {
                        switchToRunning = true;
                        lastStatus = SpeedTaskStatus.STATUS_RUNNING;
                    } else {
                        switchToRunning = false;
                        lastStatus = null;
                    }
                } else {
                    // For any other BT status, including staying running, the status is simply
                    // recorded.
                    lastStatus = task.status;
                }
            }
        }

        // 通知子类和当前任务状态发生变化
        if (switchToRunning) {
            // Lets the subclass fetch or reuse a token for the task that has just started running.
            onTaskUpdate(taskId);
        }

        if (task.status == SpeedTaskStatus.STATUS_RUNNING) {
            // If the task was already running and its token has expired, the token is dropped and
            // a new one is sought; on a fresh switch, onTaskUpdate has already run above.
            if (!switchToRunning && currentToken != null && !currentToken.isValid()) {
                clearToken();

                getChannelName();
                formatMessage("任务（%d）token过期，重新查询token", taskId);

                onTaskUpdate(taskId);
            }
            // Only BT tasks whose controller is not a TrailTask track sub-task selection.
            if (task.getBtSourceIfValid() != null && !(this instanceof TrailTask) && task != null && task.getBtSourceIfValid() != null) {
                // 是bt任务
                long taskId = task.taskId;
                Set<Integer> subTaskIds = task.getSubTaskIds();
                if (subTaskIds != null && !subTaskIds.isEmpty()) {
                    // The first selection is only recorded here; the token for those sub-tasks
                    // comes from applyToken.
                    if (selectedIndexes == null || selectedIndexes.isEmpty()) {
                        // 说明是第一次选择子任务
                        selectedIndexes = new HashSet<>(subTaskIds);
                    } else {

                        if (currentToken != null && currentToken.isValid()) {
                            // Newly selected indexes are those not yet recorded, minus the token's
                            // own index. Example: recorded {1, 2}, now {1, 2, 4, 5}, token index
                            // 5: only 4 receives the token, then {1, 2, 4, 5} is recorded.
                            Set<Integer> added = new HashSet<>(subTaskIds);
                            added.removeAll(selectedIndexes);
                            added.remove(currentToken.index);
                            if (!added.isEmpty()) {
                                for (Integer mIndex : added) {
                                    // 或者有加入运行状态的任务，给他们设置token
                                    getChannelName();
                                    formatMessage("BT任务(%d, %d)从非running切换到running状态", taskId, mIndex);
                                    setLibraryTokenForSource(taskId, mIndex, currentToken.value, currentToken.verifyType);
                                }
                                // The record is updated only when something was added, so removed
                                // sub-tasks stay recorded until a later addition.
                                selectedIndexes = new HashSet<>(subTaskIds);
                            }
                        }

                    }
                }
            }
        } else {
            // Any status other than running removes the token from the library and drops it
            // locally.
            if (currentToken != null) {
                removeTokens();
            }
            // Failure or success also clears the selection and lastStatus; a pause keeps them.
            if (task.status == SpeedTaskStatus.STATUS_FAILED || task.status == SpeedTaskStatus.STATUS_SUCCESSFUL) {
                resetState();
            }
            // BT selection starts from scratch when the task runs again.
            if (task.getBtSourceIfValid() != null) {
                selectedIndexes = null;
            }
            onTaskIdle();
        }

        onSpeedTaskChanged(task);
    }

    /**
     * Subclasses that override this must call super so the token, the selection and lastStatus are
     * all cleared.
     */
    @CallSuper
    protected void resetState() {
        clearToken();
        selectedIndexes = null;
        lastStatus = null;
    }


    /**
     * Calls submitAuth on the session's task service with no token value; removeTokens uses it. It
     * does nothing when there is no service.
     */
    protected static void setLibraryToken(long taskId, int subTaskId, AuthVerifyType verifyType) {
        if (SessionHolder.getInstance().taskService != null)
            SessionHolder.getInstance().taskService.submitAuth(taskId, subTaskId, verifyType);
    }


    /**
     * Hands the token value to the library for one sub-task; it does nothing when there is no task
     * service.
     */
    protected static void setLibraryTokenForSource(long taskId, int subTaskId, String url, AuthVerifyType verifyType) {
        if (SessionHolder.getInstance().taskService != null)
            SessionHolder.getInstance().taskService.submitAuthWithCode(taskId, subTaskId, url, verifyType);
    }

    /**
     * Returns null when no session task service exists, so callers must handle a null task.
     */
    public static SpeedTask getSpeedTask(long taskId) {
        if (SessionHolder.getInstance().taskService == null) {
            return null;
        }
        return SessionHolder.getInstance().taskService.getTask(taskId);
    }

    public SpeedTaskBase(long taskId) {
        this.taskId = taskId;

        authClient = new AuthClient();
        // Starts as an empty set, which onStatusChanged treats like null: the first selection is
        // recorded, not compared.
        selectedIndexes = new HashSet<>();
    }


    /**
     * Uses the default locale, so %d output can differ with the device locale.
     */
    public static String formatMessage(String frm, Object... args) {
        return String.format(Locale.getDefault(), frm, args);
    }

    @Override
    public final AuthToken getToken() {
        return currentToken;
    }

    @Override
    public final void refresh() {
        // Skips status tracking and asks the subclass directly for a token.
        onTaskUpdate(taskId);
    }

    @Override
    public final void clearToken() {
        // tokenCode is reset along with the token, so a later failure code starts fresh.
        currentToken = null;
        tokenCode = 0;
    }
}
