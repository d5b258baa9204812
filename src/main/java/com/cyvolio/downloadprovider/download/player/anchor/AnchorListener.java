package com.cyvolio.downloadprovider.download.player.anchor;

/**
 * 结果回调
 *
 */
public interface AnchorListener {
}
