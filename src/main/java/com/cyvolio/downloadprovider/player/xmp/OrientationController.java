/*
 * Drives full-screen entry and exit for the player by combining taps (toggleFullScreen,
 * switchToPortrait) with an AutoRotateListener that reads its package fields directly. Entering
 * sets the activity's orientation, system UI bits, the window full-screen flag and the full-screen
 * container; exiting undoes each of these. The flags pendingRestore, pendingEnterFullScreen and
 * portraitOnExit tell the sensor listener how to treat the readings that follow a tap. Call
 * release() when done: it detaches from the player, after which most methods return early.
 */
package com.cyvolio.downloadprovider.player.xmp;

import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.player.xmp.ui.PlayerContainer;

public final class OrientationController {
    /**
     * Notified after each entry into or exit from full screen.
     */
    FullScreenCallback callback;
    /**
     * Set to null by release(); most methods check it first and return.
     */
    ThunderXmpPlayer player;

    /**
     * Told of every orientation requested through setActivityOrientation.
     */
    public OrientationListener listener;
    /**
     * Holds the reverse flag last applied: true means reverse landscape, false means normal
     * landscape.
     */
    boolean landscape;
    /**
     * Time of the last full-screen entry or exit, on the elapsedRealtime clock, used by
     * isInOrientationCooldown.
     */
    private long lastToggleTime;
    /**
     * The caller's requested sensor state, kept so that onPrepared can apply it once the media is
     * ready.
     */
    boolean orientationListenerEnabled;
    private OrientationEventListener orientationEventListener;
    public boolean fullScreen = false;
    /**
     * Last band the sensor listener saw: 1 for portrait, 2 for landscape.
     */
    int orientationState = 1;
    /**
     * Set by a tap into full screen so that portrait readings are held back until the device has
     * been landscape.
     */
    boolean pendingRestore = false;
    /**
     * Set by switchToPortrait so that landscape readings are held back until the device has been
     * portrait.
     */
    boolean pendingEnterFullScreen = false;
    /**
     * True while a full screen entered from portrait by a tap is active; cleared on exit.
     */
    boolean portraitOnExit = false;
    /**
     * When false, completing playback no longer leaves full screen or turns off the sensor.
     */
    public boolean autoRotateEnabled = true;
    private PlayerListener playerListener = new OrientationPlayerListener(this);

    /**
     * Registers for player events at once, so prepare and completion drive the sensor listener
     * from the start.
     */
    public OrientationController(ThunderXmpPlayer thunderXmpPlayer) {
        this.player = thunderXmpPlayer;
        thunderXmpPlayer.addListener(this.playerListener);
    }

    /**
     * The sensor listener is built lazily, on the first enableOrientationListener call.
     */
    private void createOrientationListener() {
        ThunderXmpPlayer thunderXmpPlayer = this.player;
        if (thunderXmpPlayer == null) {
            return;
        }
        this.orientationEventListener = new AutoRotateListener(this, thunderXmpPlayer.context);
    }

    private PlayerContainer getFullScreenContainer() {
        return this.player.getContainer(PlayerContainer.ContainerType.FULL_SCREEN);
    }

    private PlayerContainer getNormalContainer() {
        return this.player.getContainer(PlayerContainer.ContainerType.NORMAL);
    }

    /**
     * Does nothing unless full screen is active and the player and activity are present; otherwise
     * it resets the state and reverses what enterFullScreen set.
     */
    final void exitFullScreen() {
        if (this.fullScreen) {
            ThunderXmpPlayer thunderXmpPlayer = this.player;
            if (thunderXmpPlayer == null) {
                return;
            }
            BaseActivity activity = thunderXmpPlayer.activity;
            if (activity == null) {
                return;
            }
            this.fullScreen = false;
            this.portraitOnExit = false;
            this.lastToggleTime = SystemClock.elapsedRealtime();
            // The full-screen window flag is the one added on entry.
            setActivityOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View view = null;
            ThunderXmpPlayer thunderXmpPlayer2 = this.player;
            if (thunderXmpPlayer2 != null) {
                BaseActivity baseActivity = thunderXmpPlayer2.activity;
                if (baseActivity != null) {
                    view = baseActivity.getWindow().getDecorView();
                }
            }
            if (view != null) {
                // Clear the immersive and hidden-navigation flags set on entering full screen
                view.setSystemUiVisibility(view.getSystemUiVisibility() & (-4097) & (-3) & (-513));
            }
            // The normal container is reinstalled only when the two containers exist and differ.
            PlayerContainer fullScreenContainer2 = getFullScreenContainer();
            PlayerContainer normalContainer2 = getNormalContainer();
            if (fullScreenContainer2 != null && fullScreenContainer2 != normalContainer2) {
                this.player.setContainer(PlayerContainer.ContainerType.NORMAL, normalContainer2);
            }
            // fullScreen is false by now, so this turns the sensor listener off.
            this.player.orientationController.enableOrientationListener(this.fullScreen);
            FullScreenCallback fullScreenCallback = this.callback;
            if (fullScreenCallback != null) {
                fullScreenCallback.onExitFullScreen();
            }
        }
    }

    /**
     * Every orientation request goes through here, so the listener hears of the sensor-driven ones
     * as well as the tapped ones.
     */
    final void setActivityOrientation(BaseActivity baseActivity, int orientation) {
        baseActivity.setRequestedOrientation(orientation);
        OrientationListener orientationListener = this.listener;
        if (orientationListener != null) {
            orientationListener.onOrientationChanged(orientation);
        }
    }

    /**
     * Records the wish first; turning on takes effect only while playing or prepared, otherwise
     * onPrepared applies it later, while turning off applies at once.
     */
    public final void setOrientationListenerEnabled(boolean enabled) {
        boolean wasEnabled = this.orientationListenerEnabled;
        new StringBuilder("setOrientationListenerEnabled--enabled=").append(enabled).append("|prevEnabled=").append(wasEnabled);
        this.orientationListenerEnabled = enabled;
        ThunderXmpPlayer thunderXmpPlayer = this.player;
        if (thunderXmpPlayer == null) {
            return;
        }
        if (enabled) {
            if (thunderXmpPlayer.isPlaying() || this.player.isPrepared()) {
                enableOrientationListener(true);
                return;
            }
            return;
        }
        enableOrientationListener(false);
    }

    /**
     * Returns early once release() has run; otherwise the sensor listener exists by the time
     * enable() or disable() is called.
     */
    public final void enableOrientationListener(boolean enable) {
        if (this.player == null) {
            return;
        }
        new StringBuilder("enableOrientationListener(").append(enable).append(")");
        if (this.orientationEventListener == null) {
            createOrientationListener();
        }
        if (enable) {
            this.orientationEventListener.enable();
        } else {
            this.orientationEventListener.disable();
        }
    }

    /**
     * True for 1800 ms after a toggle; for example, after a toggle at 10,000 ms it stays true
     * until 11,800 ms.
     */
    public final boolean isInOrientationCooldown() {
        return SystemClock.elapsedRealtime() - this.lastToggleTime < 1800;
    }

    /**
     * When full screen is active this leaves it; otherwise it enters normal landscape and sets the
     * flags the sensor listener relies on.
     */
    public final void toggleFullScreen() {
        if (this.player == null) {
            return;
        }
        if (this.fullScreen) {
            switchToPortrait();
        } else {
            ThunderXmpPlayer thunderXmpPlayer = this.player;
            if (thunderXmpPlayer != null) {
                // Entering from portrait means a later portrait reading only turns the activity,
                // and does not leave full screen.
                this.portraitOnExit = !thunderXmpPlayer.isLandscape();
                this.pendingEnterFullScreen = false;
                this.pendingRestore = true;
                enterFullScreen(false);
            }
        }
    }

    /**
     * reverse selects reverse landscape over landscape; a repeat call with the same side is
     * ignored.
     */
    final void enterFullScreen(boolean reverse) {
        // The guard lets a sensor reading switch between the two landscape sides while already in
        // full screen.
        if (this.fullScreen && this.landscape == reverse) {
            return;
        }
        ThunderXmpPlayer thunderXmpPlayer = this.player;
        if (thunderXmpPlayer == null) {
            return;
        }
        BaseActivity activity = thunderXmpPlayer.activity;
        // Nothing is changed while the activity is not resumed, not even the fullScreen flag.
        if (activity == null || !activity.resumed) {
            return;
        }
        boolean setOrientation = true;
        this.fullScreen = true;
        this.lastToggleTime = SystemClock.elapsedRealtime();
        boolean isLandscape = this.player.isLandscape();
        // A tap from portrait leaves the requested orientation and the landscape field unchanged.
        if (!isLandscape && this.pendingRestore) {
            setOrientation = false;
        }
        View view;
        ThunderXmpPlayer thunderXmpPlayer2 = this.player;
        if (thunderXmpPlayer2 == null) {
            view = null;
        } else {
            BaseActivity baseActivity = thunderXmpPlayer2.activity;
            if (baseActivity == null) {
                view = null;
            } else {
                view = baseActivity.getWindow().getDecorView();
            }
        }
        if (view != null) {
            // 4610 already holds bits 2 and 512; exitFullScreen masks off the same three bits
            // (4096, 2, 512).
            view.setSystemUiVisibility(view.getSystemUiVisibility() | 4610 | 2 | 512);
        }
        if (setOrientation) {
            setActivityOrientation(activity, reverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            this.landscape = reverse;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        PlayerContainer fullScreenContainer2 = getFullScreenContainer();
        PlayerContainer normalContainer2 = getNormalContainer();
        if (fullScreenContainer2 != null && fullScreenContainer2 != normalContainer2) {
            this.player.setContainer(PlayerContainer.ContainerType.FULL_SCREEN, fullScreenContainer2);
        }
        // fullScreen is true here, so this turns the sensor listener on.
        this.player.orientationController.enableOrientationListener(this.fullScreen);
        FullScreenCallback fullScreenCallback = this.callback;
        if (fullScreenCallback != null) {
            fullScreenCallback.onEnterFullScreen();
        }
    }

    /**
     * Returns true only when full screen was active and an exit was started, so the caller knows
     * the event was used.
     */
    public final boolean exitFullScreenIfNeeded() {
        if (this.player == null) {
            return false;
        }
        if (this.fullScreen) {
            switchToPortrait();
            return true;
        }
        return false;
    }

    /**
     * The sensor is turned on and landscape readings are held back before exiting, so the device
     * is not pulled straight back into full screen.
     */
    public final void switchToPortrait() {
        if (this.player == null) {
            return;
        }
        enableOrientationListener(true);
        this.pendingEnterFullScreen = true;
        this.pendingRestore = false;
        exitFullScreen();
    }

    /**
     * After this the player and callbacks are null, so the sensor listener ignores any further
     * readings and enableOrientationListener returns early.
     */
    public final void release() {
        ThunderXmpPlayer thunderXmpPlayer = this.player;
        if (thunderXmpPlayer != null) {
            thunderXmpPlayer.removeListener(this.playerListener);
            this.player = null;
        }
        OrientationEventListener orientationEventListener = this.orientationEventListener;
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            this.orientationEventListener = null;
        }
        this.playerListener = null;
        this.callback = null;
        this.listener = null;
    }
}
