/*
 * Holds the shared state for counting highlighted-comment exposures in a RecyclerView. That state
 * is a data source for the visible items, a set of items already checked and a batch waiting to be
 * reported. A scroll listener and a data observer both read and update it.
 */
package com.cyvolio.downloadprovider.shortvideo.godcomment;

import android.support.v7.widget.RecyclerView;

import com.cyvolio.downloadprovider.shortvideo.godcomment.GodCommentReporter.RankedComment;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class GodCommentExposureHelper {
    private String tag = "GodCommentReportHelper";
    /**
     * These are public so the owner can attach them. Nothing here registers them with a
     * RecyclerView or an adapter.
     */
    public RecyclerView.OnScrollListener scrollListener;
    public RecyclerView.AdapterDataObserver adapterObserver;
    ExposureDataSource dataSource;

    List<RankedComment> pendingComments = new ArrayList<>(3);

    /**
     * Membership depends on DetailItem's equals and hashCode.
     */
    HashSet<DetailItem> reportedItems;

    public interface ExposureDataSource {
        int getFirstVisiblePosition();

        int getLastVisiblePosition();

        List<DetailItem> getItemsInRange(int firstVisiblePosition, int lastVisiblePosition);

        String getSourceName();
    }

    public GodCommentExposureHelper(ExposureDataSource mExposureDataSource) {
        this.dataSource = mExposureDataSource;
        this.adapterObserver = new GodCommentDataObserver(this);
        this.scrollListener = new GodCommentScrollListener(this);
        reportedItems = new HashSet<>();
    }
}
