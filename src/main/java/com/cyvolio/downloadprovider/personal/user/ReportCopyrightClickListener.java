package com.cyvolio.downloadprovider.personal.user;

import android.view.View;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.settings.HelpActivity;

final class ReportCopyrightClickListener implements View.OnClickListener {
	final ReportActivity activity;

	ReportCopyrightClickListener(final ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		HelpActivity
				.start(activity, "file:///android_asset/reg_protocol/copyright.html",
						activity
								.getString(R.string.report_copyright_protocol_webpage_title));
	}
}
