/*
 * Maps any network error from the liked-video request to the fragment's failure state.
 */
package com.cyvolio.downloadprovider.personal.liked;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 视频点赞记录加载失败
 */

final class ShortVideoErrorCallback implements Response.ErrorListener {

    final LikeShortVideoFragment fragment;

    ShortVideoErrorCallback(LikeShortVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        fragment.updateLoadState(LikeShortVideoFragment.LOAD_STATE_FAIL);
    }
}
