/*
 * Click listener that resumes this row's playback through continuePlay; it is passed as the
 * continue action of the network-access prompt.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.playable;

import android.view.View;

final class ContinuePlayListener implements View.OnClickListener {
    final PlayerContainerView container;

    ContinuePlayListener(PlayerContainerView container) {
        this.container = container;
    }

    @Override
    final public void onClick(View v) {
        container.continuePlay();
    }
}
