/*
 * Tracks the app's live activities in the shared AppLifeCycle.activityRefs list as Android reports
 * lifecycle events. Creation adds an entry, destruction removes it, and pause and resume set that
 * entry's createdAt to 0 or to the current uptime, so a nonzero value marks an activity that was
 * resumed and not yet paused. Entries are found by identity against ActivityRef.getActivity().
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.List;

final class AppActivityCallbacks
        implements android.app.Application.ActivityLifecycleCallbacks {
    final AppLifeCycle lifeCycle;

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
        // init() runs on every creation, before the new entry is appended.
        lifeCycle.init();
        lifeCycle.activityRefs.add(new AppLifeCycle.ActivityRef(activity));
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
        final List<AppLifeCycle.ActivityRef> activityRefs = lifeCycle.activityRefs;
        for (int idx = 0, count = activityRefs.size(); idx < count; idx++) {
            // Only the first matching entry is removed, and the break also stops the loop from
            // indexing past the shortened list with the old count.
            if (activity
                    == activityRefs.get(idx).getActivity()) {
                activityRefs.remove(idx);
                break;
            }
        }
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        final List<AppLifeCycle.ActivityRef> activityRefs = lifeCycle.activityRefs;
        for (int idx = 0, count = activityRefs.size(); idx < count; idx++) {
            final AppLifeCycle.ActivityRef ar = activityRefs.get(idx);
            if (activity == ar.getActivity()) {
                // Zero marks the activity as not in the foreground; an activity with no entry
                // changes nothing.
                ar.createdAt = 0L;
                break;
            }
        }
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        final List<AppLifeCycle.ActivityRef> activityRefs = lifeCycle.activityRefs;
        for (int idx = 0, count = activityRefs.size(); idx < count; idx++) {
            final AppLifeCycle.ActivityRef ar = activityRefs.get(idx);
            if (activity == ar.getActivity()) {
                // uptimeMillis counts from boot and excludes deep sleep, so this value compares
                // only with other uptime readings.
                ar.createdAt = SystemClock.uptimeMillis();
                break;
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity,
                                                  final Bundle outState) {
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
    }

    AppActivityCallbacks(final AppLifeCycle lifeCycle) {
        this.lifeCycle = lifeCycle;
    }
}
