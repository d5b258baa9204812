/*
 * Delivers the outcome of a recommendation fetch into the owning view model, storing the returned
 * cursor and user list and resetting the load state so loadUsers may run again.
 */
package com.cyvolio.downloadprovider.download.taskdetails.userrecommend;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import java.util.List;

final class RecommendCallback implements PaymentBaseItem.PaymentResultCallback {
    final UserRecommendViewModel viewModel;

    RecommendCallback(UserRecommendViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(Object o, Object o2) {
        @SuppressWarnings("unchecked")
        List<VideoUserInfo> data = (List<VideoUserInfo>) o2;
        // The first argument is the next cursor from the response, which the following loadUsers
        // call sends.
        viewModel.cursor = (Integer) o;
        viewModel.userList.setValue(data);
        viewModel.loadState = UserRecommendViewModel.LS_IDLE;
    }

    @Override
    public void onError(String s) {
        viewModel.userList.setValue(null);
        viewModel.loadState = UserRecommendViewModel.LS_ERROR;
    }
}
