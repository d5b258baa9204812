/*
 * Applies the result of one page request for liked film reviews to LikeCinecismFragment. A first
 * page clears the old list. A null result reports failure. A short page, or a false hasMore flag,
 * turns off load-more. Otherwise the built items are added and success is reported.
 */
package com.cyvolio.downloadprovider.personal.liked;

import android.view.View;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

import java.util.List;

/**
 * 影评点赞数据加载回调
 */

final class CinecismDataCallback implements PaymentBaseItem.PaymentResultCallback {

    /**
     * Fragment whose adapter, empty view and list this callback changes.
     */
    final LikeCinecismFragment fragment;
    /**
     * Index 0 marks the first page, whose old items are cleared before the new ones are added.
     */
    final int pageIndex;

    CinecismDataCallback(LikeCinecismFragment fragment, int pageIndex) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onSuccess(Object hasMore, Object cinecisms) {

        // Without an adapter there is no list to change, so the result is dropped.
        if (fragment.adapter == null) {
            return;
        }

        // 第一页数据, 需要先清空
        if (pageIndex == 0) {
            fragment.adapter.itemList.clear();
        }

        // 页面数据加载错误
        if (cinecisms == null) {
            fragment.updateLoadState(1);
            return;
        }

        // 若没有更多标记或者加载项不足20条, 关闭加载更多
        // 并且列表为空时显示无数据页面
        if (!((Boolean) hasMore) || ((List) cinecisms).size() < 20) {
            // The empty view is shown only when nothing is listed and this page is empty. For
            // example, hasMore true with 5 items still stops load-more, but it keeps the empty
            // view hidden.
            if (fragment.adapter != null && fragment.adapter.getItemCount() == 0
                    && ((List) cinecisms).isEmpty()) {
                fragment.errorView.setVisibility(View.VISIBLE);
            }
            fragment.recyclerView.setLoadingMoreEnabled(false);
        }

        // 修改数据更新适配器
        List items = fragment.buildItems((List) cinecisms);
        fragment.adapter.addItems(items);
        // State 2 marks success.
        fragment.updateLoadState(2);

    }

    /**
     * Any error maps to state 1, the failure state.
     */
    @Override
    public final void onError(String s) {
        // 页面数据加载错误
        fragment.updateLoadState(1);
    }
}
