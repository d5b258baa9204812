/*
 * Base for a controller that keeps one float window per activity, cached in a map keyed by weak
 * activity references so an entry does not keep its activity alive. Lookups scan the keys and
 * compare referents by identity, and getOrCreateWindow falls back to the subclass's createWindow.
 * When an activity detaches, the current window's translation is saved and reapplied to the next
 * window returned, so the window keeps its spot across screens. hideWindow, showWindow and
 * removeActivity act on the cached window for one activity, and releaseAll detaches every window
 * and empties the cache.
 */
package com.cyvolio.downloadprovider.search.floatwindow;

import android.app.Activity;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyvolio.common.androidutil.ViewUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class FloatWindowController<T extends BaseFloatWindow>  implements View.OnClickListener {
    private static final String TAG = "c";

    /**
     * Keys are WeakReference objects, which compare by identity, so a fresh reference to the same
     * activity would not match; findActivityKey is the way to reach an entry.
     */
    protected Map<WeakReference<Activity> , T> windowCache = new HashMap<>();



    protected T currentWindow;
    protected WeakReference<Activity> activityRef;

    protected Resources resources;


    /**
     * Set by hideWindow and showWindow even when the activity has no cached window.
     */
    protected boolean hidden = false;
    /**
     * Translation of the current window at the last detach, applied to whatever window
     * getOrCreateWindow returns.
     */
    protected float savedX = 0;
    protected float savedY = 0;
    protected int screenWidth = 0;


    protected int windowWidth = 0;
    protected int windowHeight = 0;



    @NonNull
    public abstract T createWindow(@NonNull Activity activity);
    public abstract void onActivityAttached(@NonNull Activity activity);



    /**
     * @return 返回了activity对应的window
     */
    protected final T getOrCreateWindow(@NonNull Activity activity) {
        WeakReference<Activity> keyRef = findActivityKey(activity);
        T widow = keyRef != null ? windowCache.get(keyRef) : null;
        if (widow == null) {
            widow = createWindow(activity);
        }
        // The saved position is applied whether the window came from the cache or was just
        // created.
        widow.setX(savedX);
        widow.setY(savedY);
        return widow;
    }

    /**
     * @return activity 存入的key
     */
    @Nullable
    private WeakReference<Activity> findActivityKey(Activity activity) {
        WeakReference<Activity> keyRef = null;
        for (WeakReference<Activity> weakReference : windowCache.keySet()) {
            Activity otherActivity = weakReference.get();
            // Keys whose activity has been collected return null and never match.
            if (otherActivity != null && otherActivity == activity) {
                keyRef = weakReference;
                break;
            }
        }
        return keyRef;
    }

    public void onActivityDetached(Activity in) {
        activityRef = null;
        if (currentWindow != null) {
            savedX = currentWindow.getTranslationX();
            savedY = currentWindow.getTranslationY();
            this.currentWindow = null;
        }
    }

    public final boolean containsPoint(float x, float y) {
        if (currentWindow != null) {
            int[] windowXy = new int[2];
            currentWindow.getLocationOnScreen(windowXy);
            float windowStartX = windowXy[0];
            float windowStartY = windowXy[1];
            float windowEndX = windowStartX + currentWindow.getWidth();
            float windowEndY = windowStartY + currentWindow.getHeight();
            // Strict bounds in screen pixels: a window at (900, 600) sized 150 by 150 contains x
            // only strictly between 900 and 1050, so points on the edge are outside.
            return x > windowStartX && x < windowEndX && y > windowStartY && y < windowEndY;
        }
        return false;
    }

    public final void hideWindow(Activity activity) {
        hidden = true;
        WeakReference<Activity> keyRef = findActivityKey(activity);
        if (keyRef != null) {
            T window = windowCache.get(keyRef);
            if (window != null) {
                window.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void showWindow(Activity activity) {
        hidden = false;
        WeakReference<Activity> keyRef = findActivityKey(activity);
        if (keyRef != null) {
            T window = windowCache.get(keyRef);
            if (window != null) {
                window.setVisibility(View.VISIBLE);
            }
        }
    }


    public final Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public final void removeActivity(Activity activity) {
        WeakReference<Activity> keyRef = findActivityKey(activity);
        if (keyRef != null) {
            windowCache.remove(keyRef);
        }
    }

    @Override
    public void onClick(View v) {
    }


    public final boolean isWindowPressed() {
        if (currentWindow != null) {
            // True only between a touch down and the following up or cancel, as the touch listener
            // sets it.
            return currentWindow.touching;
        } else {
            return false;
        }
    }

    public final void releaseAll() {
        if (currentWindow != null) {
            ViewUtil.removeFromParent(currentWindow);
            currentWindow = null;
        }
        for (WeakReference<Activity> keyRef : windowCache.keySet()) {
            if ( keyRef != null ) {
                T w = windowCache.get(keyRef);
                ViewUtil.removeFromParent(w);
            }
        }
        windowCache.clear();


    }

    public final int getWindowHeight() {
        return windowHeight;
    }

    public final float getSavedX() {
        return savedX;
    }

    public final float getSavedY() {
        return savedY;
    }

    public final int getWindowWidth() {
        return windowWidth;
    }
}
