package com.cyvolio.downloadprovider.player.core;

import android.content.Context;

import com.cyvolio.downloadprovider.player.xmp.PlayItem;
import com.cyvolio.downloadprovider.player.xmp.PlayerTag;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayerPool;
import com.cyvolio.downloadprovider.player.xmp.XmpPlayerManager;
import com.cyvolio.downloadprovider.player.xmp.ui.PlayerControl;

/**
 * The player of one list screen: the rows of the list share the pooled player of its tag, and
 * the row that plays is remembered so that another row starting takes the player over.
 */
public class VideoPlayerManager {
    private final Context context;
    private final PlayerTag playerTag;
    private int playingPosition = -1;

    public VideoPlayerManager(Context context) {
        this(context, PlayerTag.TOPIC_COLLECT);
    }

    public VideoPlayerManager(Context context, PlayerTag playerTag) {
        this.context = context;
        this.playerTag = playerTag;
    }

    public ThunderXmpPlayer getPlayer() {
        return ThunderXmpPlayerPool.getInstance().acquire(playerTag, PlayerControl.ControlType.DEFAULT);
    }

    /** Plays item in the row at position, stopping what another row was playing. */
    public void play(int position, PlayItem item) {
        ThunderXmpPlayer player = getPlayer();
        if (playingPosition != position && playingPosition >= 0) {
            player.stop();
        }
        playingPosition = position;
        player.listPosition = position;
        player.play(item);
    }

    public boolean isPlaying(int position) {
        ThunderXmpPlayer player = XmpPlayerManager.getInstance().getPlayer(playerTag);
        return player != null && playingPosition == position && player.isPlaying();
    }

    public void stop() {
        playingPosition = -1;
        XmpPlayerManager.getInstance().stopPlayer(playerTag);
    }

    public void release() {
        playingPosition = -1;
        XmpPlayerManager.getInstance().release(playerTag);
    }
}
