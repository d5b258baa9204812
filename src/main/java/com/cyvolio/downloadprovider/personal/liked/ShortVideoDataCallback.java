/*
 * Applies one page of liked short videos to LikeShortVideoFragment. A first-page request clears
 * the list, a null list reports failure, a page under 20 items turns off load-more, and the built
 * items are then added.
 */
package com.cyvolio.downloadprovider.personal.liked;

import java.util.List;

import android.view.View;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.homepage.recommend.data.ShortVideoInfo;

/**
 * 点赞视频数据回调
 */

final class ShortVideoDataCallback implements Response.Listener<List<ShortVideoInfo>> {

    final LikeShortVideoFragment fragment;
    /**
     * A null keyword means a first-page request, made from reloadFirstPage.
     */
    final String keyword;

    ShortVideoDataCallback(LikeShortVideoFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public final void onResponse(List<ShortVideoInfo> likedVideos) {
        // 列表适配器已为空
        if (fragment.adapter == null) {
            return;
        }

        // 数据刷新状态, 需要清除已加载的数据
        if (keyword == null) {
            // Clearing happens before the null check, so a failed first page also leaves the list
            // cleared.
            fragment.adapter.itemList.clear();
        }

        // 数据加载失败
        if (likedVideos == null) {
            fragment.updateLoadState(LikeShortVideoFragment.LOAD_STATE_FAIL);
            return;
        }

        // 加载到的数据条数少于20调, 表示后续无更多数据
        // 并且, 当前页面无数据, 显示空白页
        if (likedVideos.size() < 20) {
            // For example, 0 items on an empty list shows the empty view, while 7 items only stop
            // load-more.
            if (fragment.adapter != null
                    && fragment.adapter.getItemCount() == 0
                    && likedVideos.isEmpty()) {
                fragment.errorView.setVisibility(View.VISIBLE);
            }
            fragment.recyclerView.setLoadingMoreEnabled(false);
        }

        // 显示数据到页面上
        List newComments = fragment.buildItems(likedVideos);
        // buildItems returns null when the page is empty, and that null goes straight to addItems.
        fragment.adapter.addItems(newComments);
        fragment.updateLoadState(LikeShortVideoFragment.LOAD_STATE_SUCCESS);
    }
}
