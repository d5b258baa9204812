/*
 * A user's saved anchor point: the time stored with it and its position.
 */
package com.cyvolio.downloadprovider.download.player.anchor;

/**
 * 用户精彩点数据对象
 */
public final class AnchorLike {
    public long time;
    public int position;

    public AnchorLike(long time, int position) {
        this.time = time;
        this.position = position;
    }
}
