package com.cyvolio.downloadprovider.member.payment.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners of one kind, each held once; safe to walk while listeners add or remove themselves.
 */
public class ListenerList<T> {
    public final List<T> listeners = new CopyOnWriteArrayList<>();
    /** The same list under the names some callers use. */
    public final List<T> items = listeners;
    public final List<T> list = listeners;

    public void add(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }
}
