/*
 * Activity-scoped ViewModel holding two Boolean event values; PlayableController observes
 * bottomControlEvent to trigger auto-play.
 */
package com.cyvolio.downloadprovider.download.player.playable;

import android.arch.lifecycle.ViewModel;

import com.cyvolio.downloadprovider.livedata.ObservableValue;

public class PlayerEventModel extends ViewModel {
    public final ObservableValue<Boolean> playEvent = new ObservableValue<>();
    public final ObservableValue<Boolean> bottomControlEvent = new ObservableValue<>();
}
