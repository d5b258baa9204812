package com.cyvolio.downloadprovider.player.xmp;

/**
 * Which screen owns a pooled player: one player per tag is kept by XmpPlayerManager.
 */
public enum PlayerTag {
    HOME,
    FEED,
    TOPIC_COLLECT,
    DETAIL
}
