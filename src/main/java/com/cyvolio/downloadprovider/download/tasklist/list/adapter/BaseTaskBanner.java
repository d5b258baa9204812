package com.cyvolio.downloadprovider.download.tasklist.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.download.tasklist.list.card.BaseCardView;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;

/**
 * A banner under a task card: hidden until shown, and telling the card when it goes away.
 */
public abstract class BaseTaskBanner extends BaseCardView {

    /** What a banner asks of the task card that shows it. */
    public interface Callback {
        /** A banner was hidden: the card lays itself out again. */
        void onCardDetached();

        /** The card keeps its bottom space under a shown banner. */
        void showBottomSpace();

        /** The banner was tapped in edit mode: the card's task is selected or unselected. */
        void toggleSelect();
    }

    public final Context context;
    public final ViewGroup container;
    public DownloadTaskInfo taskInfo;

    public BaseTaskBanner(Context context, ViewGroup container, int layoutRes) {
        super(context, container, layoutRes);
        this.context = context;
        this.container = container;
        setCardVisibility(View.GONE);
    }

    public int getBannerVisibility() {
        return getCardVisibility();
    }

    public void setBannerVisibility(int visibility) {
        boolean wasShown = getCardVisibility() == View.VISIBLE;
        setCardVisibility(visibility);
        if (callback == null) {
            return;
        }
        if (visibility == View.VISIBLE) {
            callback.showBottomSpace();
        } else if (wasShown) {
            callback.onCardDetached();
        }
    }
}
