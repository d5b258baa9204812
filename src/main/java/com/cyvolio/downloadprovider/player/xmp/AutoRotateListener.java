/*
 * Turns sensor angles into full-screen changes while system auto-rotate is on and the activity is
 * resumed. Angles fall into a portrait band and two landscape bands, and the gaps between them are
 * ignored. The pending flags and orientationState on the shared OrientationController suppress a
 * reading until the device has passed through the opposite band.
 */
package com.cyvolio.downloadprovider.player.xmp;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.cyvolio.downloadprovider.app.BaseActivity;

final class AutoRotateListener extends OrientationEventListener {
    final OrientationController controller;

    AutoRotateListener(OrientationController orientationController, Context context) {
        super(context);
        this.controller = orientationController;
    }

    @Override // android.view.OrientationEventListener
    public final void onOrientationChanged(int angle) {
        // Readings can still arrive after release() has nulled the controller's player, so they
        // are dropped here.
        if (this.controller.player == null || this.controller.player.activity == null) {
            return;
        }
        ContentResolver contentResolver = this.controller.player.activity.getContentResolver();
        // Follow the sensor only while system auto-rotate is switched on
        if (!(Settings.System.getInt(contentResolver, "accelerometer_rotation", 0) == 1)) {
            return;
        }
        BaseActivity activity = this.controller.player.activity;
        if (activity != null && activity.resumed) {
            if (angle == OrientationEventListener.ORIENTATION_UNKNOWN) {
                return;
            }
            // Portrait band: 0–30 or 330–359 degrees; for example, 15 and 345 both land here.
            if ((angle >= 0 && angle <= 30) || angle >= 330) {
                // After a tap into full screen, portrait readings are ignored until a landscape
                // reading has set state 2; that first portrait reading only clears the flag, and a
                // later one acts.
                if (this.controller.pendingRestore) {
                    if (this.controller.orientationState == 2) {
                        this.controller.pendingRestore = false;
                    }
                } else if (this.controller.fullScreen) {
                    // When full screen was entered from portrait by a tap, only the activity is
                    // turned back to portrait and full screen stays on.
                    if (this.controller.portraitOnExit) {
                        this.controller.setActivityOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        this.controller.exitFullScreen();
                    }
                }
                this.controller.orientationState = 1;
            } else if ((angle < 60 || angle > 120) && (angle < 240 || angle > 300)) {
            } else {
                // After switchToPortrait, landscape readings are ignored until a portrait reading
                // has set state 1.
                if (this.controller.pendingEnterFullScreen) {
                    if (this.controller.orientationState == 1) {
                        this.controller.pendingEnterFullScreen = false;
                    }
                } else {
                    // Example: 90 falls in 60–120 and gives reverse landscape, while 270 falls in
                    // 240–300 and gives normal landscape.
                    boolean reverse = angle >= 60 && angle <= 120;
                    if (this.controller.portraitOnExit) {
                        this.controller.setActivityOrientation(activity, reverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        this.controller.landscape = reverse;
                    } else {
                        this.controller.enterFullScreen(reverse);
                    }
                }
                this.controller.orientationState = 2;
            }
        }
    }
}
