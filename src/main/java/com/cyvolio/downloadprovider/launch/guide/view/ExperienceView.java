/*
 * Bottom guide panel with a single experience button. The base constructor first inflates the
 * experience layout into the stub, then the button is looked up through the activity and its
 * clicks are forwarded to the adapter's onExperience.
 */
package com.cyvolio.downloadprovider.launch.guide.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.cyvolio.downloadprovider.launch.guide.GuideContract.GuideAdapter;
import com.cyvolio.downloadprovider.lite.R;

public final class ExperienceView extends GuideBaseView implements View.OnClickListener {

	private TextView experienceButton = null;

	public ExperienceView(Activity activity, ViewStub stub, GuideAdapter listener) {
		super(activity, stub, listener);
		experienceButton = (TextView) activity.findViewById(R.id.btn_experience);
		experienceButton.setOnClickListener(this);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.guide_bottom_experience_view;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.btn_experience) {
			adapter.onExperience();
		}
	}
}
