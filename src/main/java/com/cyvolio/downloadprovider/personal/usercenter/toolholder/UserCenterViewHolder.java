package com.cyvolio.downloadprovider.personal.usercenter.toolholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.downloadprovider.personal.usercenter.grid.GridItem;

/**
 * Base holder of one cell of the user-center grid.
 */
public abstract class UserCenterViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final View rootView;
    public GridItem item;

    public UserCenterViewHolder(View view, Context context) {
        super(view);
        this.rootView = view;
        this.context = context;
    }

    public abstract void bindData(GridItem gridItem);

    public void onViewAttached() {
    }

    public void onViewDetached() {
    }
}
