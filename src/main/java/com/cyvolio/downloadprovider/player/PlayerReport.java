package com.cyvolio.downloadprovider.player;

import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

/**
 * Stat events of the player's controls.
 */
public final class PlayerReport {
    private PlayerReport() {
    }

    /** The button to pick another video was shown with the controls. */
    public static void reportSelectVideoShow() {
        StatReporter.report(StatEventFactory.create("android_player", "player_play_history_show"));
    }
}
