/*
 * Handles feedback events by removing the item held in the event's data field from the fragment
 * through removeItem. A null event is ignored.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;
import com.cyvolio.downloadprovider.homepage.feedback.ChoicenessFeedback;

final class FeedbackObserver implements Observer {

    final HomeChoicenessFragment fragment;

    FeedbackObserver(HomeChoicenessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable Object object) {
        ChoicenessFeedback feedback = (ChoicenessFeedback)object;
        if (feedback == null) {
            return;
        }

        // data must hold a ChoicenessItem2; otherwise this cast throws ClassCastException before
        // anything is removed.
        ChoicenessItem2 targetItem = (ChoicenessItem2)feedback.data;
        fragment.removeItem(targetItem);
    }
}
