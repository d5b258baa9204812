/*
 * Forwards a tap on a liked-cinecism row to the holder's itemListener as action 16, passing the
 * CinecismInfo captured when the row was bound.
 */
package com.cyvolio.downloadprovider.personal.liked;

import android.view.View;

import com.cyvolio.downloadprovider.publiser.per.model.CinecismInfo;

final class CinecismClickListener implements View.OnClickListener {
    final CinecismViewHolder holder;
    final CinecismInfo item;

    CinecismClickListener(CinecismViewHolder cinecismViewHolder, CinecismInfo cinecismInfo) {
        this.holder = cinecismViewHolder;
        this.item = cinecismInfo;
    }

    @Override
    public final void onClick(View view) {
        this.holder.itemListener.onAction(16, this.item);
    }
}
