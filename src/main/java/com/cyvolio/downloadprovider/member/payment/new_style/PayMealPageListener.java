/*
 * Handles a tap on a meal card by selecting that meal in the fragment's adapter and scrolling the
 * list to it.
 */
package com.cyvolio.downloadprovider.member.payment.new_style;

import com.cyvolio.downloadprovider.member.payment.ui.recycler.HeaderFooterAdapter;

final class PayMealPageListener implements HeaderFooterAdapter.OnItemClickListener {
    final BasePayFragment fragment;

    PayMealPageListener(BasePayFragment basePayFragment) {
        this.fragment = basePayFragment;
    }

    @Override
    public final void onItemClick(int i) {
        // Selection comes first so the highlight and the selection callback fire before the scroll
        // animation starts.
        this.fragment.mealAdapter.selectMeal(i);
        this.fragment.mealRecyclerView.smoothScrollToPosition(i);
    }
}
