package com.cyvolio.downloadprovider.personal.message.chat.personal;

/**
 * The screen side of the share and chat contracts, bound to its logic object.
 */
public interface BasePresenter<T extends BaseView> {
}
