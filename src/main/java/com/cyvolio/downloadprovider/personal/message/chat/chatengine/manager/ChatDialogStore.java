package com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The dialogs the user opened in this session, by dialog id; guarded by lock.
 */
public class ChatDialogStore {
    public static final Map<Long, IChatDialog> dialogs = new LinkedHashMap<>();
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public void put(IChatDialog dialog) {
        lock.writeLock().lock();
        try {
            dialogs.put(dialog.dialogId(), dialog);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public IChatDialog get(long dialogId) {
        lock.readLock().lock();
        try {
            return dialogs.get(dialogId);
        } finally {
            lock.readLock().unlock();
        }
    }

    public IChatDialog remove(long dialogId) {
        lock.writeLock().lock();
        try {
            return dialogs.remove(dialogId);
        } finally {
            lock.writeLock().unlock();
        }
    }
}
