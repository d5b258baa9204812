/*
 * Forwards a card item event to HomeFragment.onCardMoreClick for the owning fragment; the tapped
 * view is not passed on.
 */
package com.cyvolio.video.home.fragment;

import android.view.View;

import com.cyvolio.video.common.adapter.OnItemBindListener;
import com.cyvolio.video.home.modle.bean.CardBean;

final class CardClickListener implements OnItemBindListener {
    final HomeFragment fragment;

    CardClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void bind(View view, Object item) {
        // Items bound to this listener must be CardBean instances, or the cast throws.
        CardBean cardBean = (CardBean)item;
        HomeFragment.onCardMoreClick(this.fragment, cardBean);
    }
}
