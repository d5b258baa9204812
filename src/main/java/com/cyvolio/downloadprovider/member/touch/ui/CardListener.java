package com.cyvolio.downloadprovider.member.touch.ui;

/**
 * Told by the renew card of the download list when the user closes it; the list then drops the
 * card and refreshes.
 */
public interface CardListener {
    void onCardClosed();

    void refreshList();
}
