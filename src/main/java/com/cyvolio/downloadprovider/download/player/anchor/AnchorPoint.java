/*
 * One curve point. The position constructor gives user-added points a like count of 1.
 */
package com.cyvolio.downloadprovider.download.player.anchor;

/**
 * 曲线图上的点
 */
public final class AnchorPoint {
    public long likeCount;
    public int position;

    public AnchorPoint(int position) {
        this.likeCount = 1L;
        this.position = position;
    }

    public AnchorPoint() {
    }
}
