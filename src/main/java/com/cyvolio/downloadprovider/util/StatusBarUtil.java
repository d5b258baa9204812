package com.cyvolio.downloadprovider.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: its height, whether the window draws under it, and light/dark icons. A "dark" status bar
 * here has dark icons on a light background; a "light" one has light icons.
 */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getHeight(Context context) {
        return getStatusBarHeight(context);
    }

    public static int getBarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    /** The content draws under a transparent status bar (so the app must pad for it). */
    public static boolean isTranslucentStatusBar(Activity activity) {
        Window w = activity.getWindow();
        return (w.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (w.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }

    /** Whether the status bar shows over the app's content area (the app draws under it). */
    public static boolean isVisible(Context context) {
        return context instanceof Activity && isTranslucentStatusBar((Activity) context);
    }

    public static boolean isBarVisible(Context context) {
        return isVisible(context);
    }

    /** Lets the content draw under a transparent status bar. */
    public static void setTranslucentStatusBar(Activity activity) {
        Window w = activity.getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = w.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        w.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTransparentStatusBar(Activity activity) {
        setTranslucentStatusBar(activity);
    }

    private static void setLightIcons(Activity activity, boolean darkIcons) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** Dark icons and text, for a light title bar. */
    public static void setDarkStatusBar(Activity activity) {
        setLightIcons(activity, true);
    }

    public static void setDarkStatusBarText(Activity activity) {
        setLightIcons(activity, true);
    }

    public static void setStatusBarDarkMode(Activity activity) {
        setLightIcons(activity, true);
    }

    /** Light icons and text, for a dark or picture title bar. */
    public static void setLightStatusBar(Activity activity) {
        setLightIcons(activity, false);
    }

    public static void setLightStatusBarText(Activity activity) {
        setLightIcons(activity, false);
    }

    /** Applies the default: content under the bar, dark icons. */
    public static void refreshStatusBar(Activity activity) {
        setTranslucentStatusBar(activity);
        setDarkStatusBar(activity);
    }

    /** Pads a title bar by the status bar height when the content draws under the bar. */
    public static void adjustTitleBar(Activity activity, View titleBar) {
        if (titleBar == null || !isTranslucentStatusBar(activity)) {
            return;
        }
        int h = getStatusBarHeight(activity);
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + h, titleBar.getPaddingRight(),
                titleBar.getPaddingBottom());
        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += h;
            titleBar.setLayoutParams(lp);
        }
    }
}
