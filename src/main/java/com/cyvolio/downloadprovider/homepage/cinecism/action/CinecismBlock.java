package com.cyvolio.downloadprovider.homepage.cinecism.action;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.homepage.cinecism.data.CinecismInfo;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedReadStateStore;
import com.cyvolio.downloadprovider.model.TextHolder;
import com.cyvolio.downloadprovidershare.ShareListener;
import com.cyvolio.downloadprovidershare.ShareOperationType;

import org.greenrobot.eventbus.EventBus;

/**
 * The actions of one film review shown in a page: share (reported, counted and told to other
 * screens), like counts coming back from the like service, and reload/dismiss of the block. The
 * page gets the results through its Listener.
 */
public final class CinecismBlock {
    /** The page's side: it shows share results, reports share clicks and reloads the review. */
    public interface Listener {
        void onShareResult(int resultCode, ShareOperationType type);

        void reportShare(ShareOperationType type, String resId, String shareTo);

        void onRefresh();
    }

    /** The review shown: its resource id and its info. */
    public static final class Data {
        public String resId;
        public CinecismInfo cinecismInfo;
    }

    final Context context;
    final Listener listener;
    public Data data;
    public final ShareListener shareListener = new CinecismShareListener(this);
    public final View.OnClickListener dismissClickListener = new DismissClickListener(this);

    public CinecismBlock(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Loads the review again. */
    void refresh() {
        this.listener.onRefresh();
    }

    /** A share went out: one more share, and other screens showing the review are told. */
    static void onShareSuccess(CinecismBlock block) {
        CinecismInfo info = block.data.cinecismInfo;
        info.shareCount++;
        EventBus.getDefault().post(new TextHolder(info.resourceId));
    }

    /** Keeps the review's like and count (type 8) for the feed cards that show it. */
    static void updateLikeCount(Context context, CinecismInfo info) {
        FeedReadStateStore.saveLike(8, info.id, info.likeCount);
    }
}
