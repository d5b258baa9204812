package com.cyvolio.downloadprovider.player.xmp;

import java.util.EnumMap;
import java.util.Map;

/**
 * The players in use, one per PlayerTag (screen): a screen gets its player back, stops it when it
 * leaves, and releases it when the screen goes away.
 */
public final class XmpPlayerManager {
    private static final XmpPlayerManager INSTANCE = new XmpPlayerManager();
    private final Map<PlayerTag, ThunderXmpPlayer> players = new EnumMap<>(PlayerTag.class);

    public static XmpPlayerManager getInstance() {
        return INSTANCE;
    }

    public synchronized ThunderXmpPlayer getPlayer(PlayerTag tag) {
        return players.get(tag);
    }

    synchronized void register(PlayerTag tag, ThunderXmpPlayer player) {
        players.put(tag, player);
    }

    public synchronized void stopPlayer(PlayerTag tag) {
        ThunderXmpPlayer player = players.get(tag);
        if (player != null) {
            player.stop();
        }
    }

    public synchronized void release(PlayerTag tag) {
        ThunderXmpPlayer player = players.remove(tag);
        if (player != null) {
            player.release();
        }
    }
}
