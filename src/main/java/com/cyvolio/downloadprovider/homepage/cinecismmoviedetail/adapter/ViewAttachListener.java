/*
 * Ties the adapter's listeners to its RecyclerView's attach state. Attaching registers the
 * reply-count listener with ActionManager under type 8 and adds the comment listener to the update
 * dispatcher; detaching removes both. Both sides use the same instances stored on the adapter, so
 * removal finds what was added.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.adapter;

import android.view.View;

import com.cyvolio.downloadprovider.interaction.like.ActionManager;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentChangeListener;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentUpdateDispatcher;

import java.util.ArrayList;

final class ViewAttachListener implements View.OnAttachStateChangeListener {
    final CinecismMovieDetailAdapter adapter;


    ViewAttachListener(CinecismMovieDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        ActionManager.getInstance().addListener(8, adapter.replyCountListener);
        CinecismCommentUpdateDispatcher dispatcher = CinecismCommentUpdateDispatcher.getInstance();
        CinecismCommentChangeListener listener = adapter.eventListener;
        if (listener != null) {
            // The dispatcher's list is created here on first registration.
            if (dispatcher.listeners == null) {
                dispatcher.listeners = new ArrayList<>();
            }
            // Repeated attaches add the listener only once, so each event is handled once.
            if (!dispatcher.listeners.contains(listener)) {
                dispatcher.listeners.add(listener);
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        ActionManager.getInstance().removeListener(8, adapter.replyCountListener);
        CinecismCommentUpdateDispatcher dispatcher = CinecismCommentUpdateDispatcher.getInstance();
        CinecismCommentChangeListener listener = adapter.eventListener;
        // With no list there is nothing to remove.
        if (dispatcher.listeners != null) {
            dispatcher.listeners.remove(listener);
        }
    }
}
