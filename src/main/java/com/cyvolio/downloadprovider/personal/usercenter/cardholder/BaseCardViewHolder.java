/*
 * Base for the user-center card rows: each subclass fills its views in bind, and onShown and
 * onHidden are empty hooks a subclass may override.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public abstract class BaseCardViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> viewCache = new SparseArray<>();

    public abstract void bind(Object obj);

    public BaseCardViewHolder(View view) {
        super(view);
    }

    public void onShown() {
    }

    public void onHidden() {
    }
}
