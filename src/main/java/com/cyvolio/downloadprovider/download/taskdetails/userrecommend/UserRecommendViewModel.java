package com.cyvolio.downloadprovider.download.taskdetails.userrecommend;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import java.util.List;

public class UserRecommendViewModel extends ViewModel {
    static final String TAG = "UserRecommendViewModel";
    /** Loading state: has completed loading data */
    static final int LS_IDLE = 1;
    /** Loading state: is loading data, unable to load again */
    static final int LS_LOADING = 0;
    /** Loading state: loading failed */
    static final int LS_ERROR = 2;

    /** Recommend data list */
    public final MutableLiveData<List<VideoUserInfo>> userList = new MutableLiveData<>();
    public int pendingCursor = -1;
    // Current pageToken
    public int cursor = 0;
    // Loading state, unable to load again while equal to LS_LOADING
    public int loadState = LS_IDLE;
    public volatile long lastLoadTime = -1;
    private UserRecommendLoader loader = new UserRecommendLoader();

    /**
     * Starts one page load from the current cursor; a call made while a load is in progress is
     * dropped.
     */
    public final void loadUsers() {
        if (loadState == LS_LOADING) {
            return;
        }
        // Recorded before the request is sent, so it marks when the load started, not when it
        // finished.
        lastLoadTime = System.currentTimeMillis();
        loadState = LS_LOADING;

        loader.fetchRecommend(cursor, new RecommendCallback(this));
    }
}
