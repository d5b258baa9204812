/*
 * Process-wide singleton that fans comment updates out to a listener list. getInstance uses
 * double-checked locking on a volatile field, so only one instance is built across threads. The
 * list is public and has no add or remove methods here, so it stays null until something assigns
 * it.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import java.util.List;

public class CinecismCommentUpdateDispatcher {
    private static volatile CinecismCommentUpdateDispatcher instance;
    public List<CinecismCommentChangeListener> listeners;

    public static CinecismCommentUpdateDispatcher getInstance() {
        if (instance == null) {
            synchronized (CinecismCommentUpdateDispatcher.class) {
                if (instance == null) {
                    instance = new CinecismCommentUpdateDispatcher();
                }
            }
        }
        return instance;
    }

    public final void notifyCommentUpdated(int order, int shortCount, int longCount, String gcid, String actionType) {
        // A null or empty list makes this a no-op; otherwise each listener is called in list
        // order.
        if (this.listeners != null && this.listeners.size() > 0) {
            for (int i = 0; i < this.listeners.size(); i++) {
                this.listeners.get(i).onCommentUpdated(order, shortCount, longCount, gcid, actionType);
            }
        }
    }
}
