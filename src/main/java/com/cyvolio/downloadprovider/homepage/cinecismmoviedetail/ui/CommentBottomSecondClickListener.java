/*
 * Forwards a click to onAuthorClick on the bottom view's actionListener, passing the clicked view
 * along. The listener is looked up on every click, so it can be replaced after wiring.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.view.View;

final class CommentBottomSecondClickListener implements View.OnClickListener {
    final CommonItemBottomView bottomView;

    CommentBottomSecondClickListener(CommonItemBottomView commonItemBottomView) {
        this.bottomView = commonItemBottomView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomView.actionListener.onAuthorClick(view);
    }
}
