/*
 * Starts team-speed network operations and blocks a second identical operation while one is in
 * flight. Each of quit, join and cutLine takes a task key, the BT source url or else btHash, and
 * records it in its own set. It then sends the matching request with a callback that removes the
 * key before passing the result on. fetchCopywriting does the same with the fetching flag. A call
 * whose key is already recorded returns without ever calling its callback, while a null task gets
 * a null result immediately.
 */
package com.cyvolio.vip.speed.team;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.SpeedTask;

import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Describe : TeamSpeedService Implements
 */
final class TeamSpeedServiceImpl implements TeamSpeedService {
    /**
     * Keys are removed only by JoinCallback, QuitCallback and CutLineSetCallback.
     * ConcurrentSkipListSet rejects null elements, so a task key must not be null.
     */
    ConcurrentSkipListSet<String> joinedNumbers = new ConcurrentSkipListSet<>();
    ConcurrentSkipListSet<String> quittingNumbers = new ConcurrentSkipListSet<>();
    ConcurrentSkipListSet<String> cutLineNumbers = new ConcurrentSkipListSet<>();
    /**
     * true from the start of a copywriting fetch until CopywritingCallback runs; while it is set,
     * further fetch calls are dropped silently.
     */
    AtomicBoolean fetching = new AtomicBoolean(false);

    TeamSpeedServiceImpl() {
    }

    /**
     * Null-safe forward used by the reset callbacks, so a caller may pass no callback at all.
     */
    static <T> void dispatch(SpeedCallback<T> callback, T result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public final void fetchCopywriting(Object owner, SpeedCallback<CopywritingConfig> callback) {
        if (fetching.get()) {
            return;
        }
        fetching.set(true);
        // post with a null body sends an object containing only peer_id, because copywriting needs
        // no task data.
        new CopywritingRequest(owner).post(null, new CopywritingCallback(this, callback));
    }

    @Override
    public final void quit(Object owner, SpeedTask task, SpeedCallback<TeamSpeedResult> callback) {
        if (task == null) {
            dispatch(callback, null);
            return;
        }
        String number = task.getBtSourceIfValid() == null ? task.btHash : task.getBtSourceIfValid().url;
        if (quittingNumbers.contains(number)) {
            return;
        }
        quittingNumbers.add(number);
        new QuitRequest(owner).requestQuit(task, new QuitCallback(this, number, callback));
    }

    @Override
    public final void join(Object owner, boolean newTask, SpeedTask task, SpeedCallback<JoinResult> callback) {
        if (task == null) {
            dispatch(callback, null);
            return;
        }
        String number = task.getBtSourceIfValid() == null ? task.btHash : task.getBtSourceIfValid().url;
        if (joinedNumbers.contains(number)) {
            return;
        }
        joinedNumbers.add(number);
        JoinCallback callback1 = new JoinCallback(this, number, callback);
        // newTask selects the novice endpoint. Both paths share JoinCallback and the same
        // joinedNumbers key, so a novice join and a normal join for one task cannot overlap.
        if (newTask) {
            new NoviceJoinRequest(owner).requestNoviceJoin(task, callback1);
        } else {
            new JoinRequest(owner).requestJoin(task, callback1);
        }
    }

    @Override
    public final void cutLine(Object owner, SpeedTask task, SpeedCallback<JoinResult> callback) {
        if (task == null) {
            dispatch(callback, null);
            return;
        }
        String number = task.getBtSourceIfValid() == null ? task.btHash : task.getBtSourceIfValid().url;
        if (cutLineNumbers.contains(number)) {
            return;
        }
        cutLineNumbers.add(number);
        new CutLineRequest(owner).requestCutLine(task, new CutLineSetCallback(this, number, callback));
    }
}
