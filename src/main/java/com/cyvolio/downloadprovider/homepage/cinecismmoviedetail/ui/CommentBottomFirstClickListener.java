/*
 * Forwards a click on a comment's bottom bar to onLikeClick on the actionListener held by the
 * given CommonItemBottomView; the clicked view itself is ignored.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.view.View;

final class CommentBottomFirstClickListener implements View.OnClickListener {
    final CommonItemBottomView view;

    CommentBottomFirstClickListener(CommonItemBottomView commonItemBottomView) {
        this.view = commonItemBottomView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view2) {
        this.view.actionListener.onLikeClick();
    }
}
