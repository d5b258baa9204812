/*
 * View holder used for header, footer and data rows alike. It keeps a link to the adapter that
 * created it and caches child views by id, so that later lookups can skip findViewById.
 */
package com.cyvolio.downloadprovider.member.payment.ui.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.cyvolio.downloadprovider.lite.R;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Assigned by HeaderFooterAdapter.onCreateViewHolder; every click listener reads it.
     */
    HeaderFooterAdapter adapter;
    protected View rootView;
    protected SparseArray<View> viewCache;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.viewCache = new SparseArray<>();
    }

    public final BaseViewHolder setupContentClick() {
        View view = this.viewCache.get(R.id.notice_content_rl);
        // A cached null counts as a miss, so an absent view is searched for again on each call.
        if (view == null) {
            view = this.rootView.findViewById(R.id.notice_content_rl);
            this.viewCache.put(R.id.notice_content_rl, view);
        }
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(new ContentClickListener(this));
        }
        return this;
    }
}
