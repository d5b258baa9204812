/*
 * Handles each View emitted for item feedback. It asks the fragment to show its feedback dialog
 * anchored to that view, using the ChoicenessFeedbackViewModel it was built with.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyvolio.downloadprovider.homepage.feedback.ChoicenessFeedbackViewModel;

final class FeedbackViewObserver implements Observer {

    final HomeChoicenessFragment fragment;
    final ChoicenessFeedbackViewModel model;

    FeedbackViewObserver(HomeChoicenessFragment fragment, ChoicenessFeedbackViewModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public final void onChanged(@Nullable Object object) {
        View view = (View)object;
        // A null value means there is no anchor view, so no dialog is shown.
        if (view == null) {
            return;
        }

        this.fragment.showFeedbackDialog(view, this.model);
    }
}
