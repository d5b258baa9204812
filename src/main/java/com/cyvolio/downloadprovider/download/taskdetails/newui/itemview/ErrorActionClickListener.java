/*
 * Handles a tap on the error view's retry button. It asks the view model for a new user list,
 * hides the error view (8 is GONE) and starts the loading animation at once, with no delay.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.view.View;

final class ErrorActionClickListener implements View.OnClickListener {
    final UserRecommendViewHolder host;

    ErrorActionClickListener(UserRecommendViewHolder userRecommendViewHolder) {
        this.host = userRecommendViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.host.viewModel.loadUsers();
        this.host.errorView.setVisibility(8);
        this.host.updateLoadingState(false);
    }
}
