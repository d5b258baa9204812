package com.cyvolio.downloadprovider.contentpublish.website.view;

import android.arch.lifecycle.ViewModelProviders;
import android.view.View;

import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;
import com.cyvolio.downloadprovider.homepage.feedback.ChoicenessFeedback;
import com.cyvolio.downloadprovider.homepage.feedback.ChoicenessFeedbackViewModel;

/**
 * Shows the feedback panel only when hosted in MainTabActivity, whose shared ViewModel carries the
 * feedback data.
 */
final class FeedbackClickListener implements View.OnClickListener {
	final WebsiteCardView owner;

	FeedbackClickListener(WebsiteCardView cardView) {
		owner = cardView;
	}

	@Override
	public final void onClick(View v) {
		if (v.getContext() instanceof MainTabActivity) {
			// The card is not a feed item of its own, so the feedback carries one built from the
			// website and its publisher; it has no action text, so no ext_data is sent.
			ChoicenessItem2 item = new ChoicenessItem2();
			item.title = owner.info.title;
			item.itemType = owner.userInfo;
			item.publisherId = String.valueOf(owner.userInfo.getUid());
			item.publisherName = owner.userInfo.getNickname();
			ChoicenessFeedback feedback = new ChoicenessFeedback(owner.info.id, owner.userInfo.getNickname(),
					item, "link", owner.userInfo.getUid(), owner.userInfo.getKind());
			// The ViewModel is scoped to the activity, so every card in it shares one instance.
			ChoicenessFeedbackViewModel model = ViewModelProviders.of((MainTabActivity) v.getContext())
					.get(ChoicenessFeedbackViewModel.class);
			// The feedback info must be set before showFeedback, which uses it.
			model.feedbackInfo = feedback;
			model.showFeedback(v);
		}
	}
}
