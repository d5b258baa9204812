package com.cyvolio.downloadprovider.personal.message.chat.personal;

/**
 * Marker of the logic side of the share and chat contracts.
 */
public interface BaseView {
}
