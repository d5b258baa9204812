package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of the follow tab list; each kind binds its own BindData.
 */
public abstract class ViewHolder extends RecyclerView.ViewHolder {

    /** Where recommended users are shown: the follow tab's recommend card or the followed list. */
    public enum From {
        REC_FOLLOW, FOLLOW_LIST
    }

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(BindData bindData);
}
