package com.cyvolio.downloadprovider.dialog;

import android.util.SparseBooleanArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lets one managed dialog show at a time. Each dialog has an id (network access 13, notification
 * permission 18, ...); an id below 0 is unmanaged: always allowed and never counted. When the last
 * managed dialog goes away, the dismiss listeners are told once and removed.
 */
public final class DialogDisplayManager {
    private static final DialogDisplayManager INSTANCE = new DialogDisplayManager();

    private final SparseBooleanArray showing = new SparseBooleanArray();
    private final List<DismissListener> dismissListeners = new CopyOnWriteArrayList<DismissListener>();

    public interface DismissListener {
        void onDismissed();
    }

    private DialogDisplayManager() {
    }

    public static DialogDisplayManager getInstance() {
        return INSTANCE;
    }

    /**
     * True when the dialog of this id may show now: it is unmanaged, or no managed dialog (this
     * one included) is showing.
     */
    public final synchronized boolean isDialogAllowed(int dialogId) {
        if (dialogId < 0) {
            return true;
        }
        return !isShowing();
    }

    public final void setShowing(int dialogId, boolean isShowing) {
        if (dialogId < 0) {
            return;
        }
        boolean allGone;
        synchronized (this) {
            if (isShowing) {
                showing.put(dialogId, true);
                return;
            }
            if (!showing.get(dialogId)) {
                return;
            }
            showing.delete(dialogId);
            allGone = showing.size() == 0;
        }
        if (allGone) {
            for (DismissListener listener : dismissListeners) {
                dismissListeners.remove(listener);
                listener.onDismissed();
            }
        }
    }

    /**
     * True while any managed dialog is showing.
     */
    public final synchronized boolean isShowing() {
        return showing.size() > 0;
    }

    public final synchronized boolean isShowing(int dialogId) {
        return showing.get(dialogId);
    }

    public final void addDismissListener(DismissListener listener) {
        if (listener != null && !dismissListeners.contains(listener)) {
            dismissListeners.add(listener);
        }
    }

    public final void removeDismissListener(DismissListener listener) {
        dismissListeners.remove(listener);
    }
}
