/*
 * Callbacks that report an int action code as either selected or cancelled.
 */
package com.cyvolio.downloadprovider.personal.liked;

public interface LikedActionListener {
    void onActionCancelled(int action);

    void onActionSelected(int action);
}
