/*
 * RecyclerView holder that also carries the ChoicenessAdapter that created it, so binding can pass
 * that adapter on to the item view.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ChoicenessViewHolder extends RecyclerView.ViewHolder {

    ChoicenessAdapter adapter;

    public ChoicenessViewHolder(View itemView, ChoicenessAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

}
