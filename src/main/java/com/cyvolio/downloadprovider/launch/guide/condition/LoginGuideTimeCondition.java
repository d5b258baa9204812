/*
 * A guide condition that passes at most once per calendar day: it compares the stored timestamp
 * with the current time and, when the two fall on different days, records the current time before
 * returning true.
 */
package com.cyvolio.downloadprovider.launch.guide.condition;

import android.content.Context;

import com.cyvolio.common.util.DurationFormatter;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.util.prefs.InitPrefs;

public final class LoginGuideTimeCondition extends GuideCondition {

	private static final String KEY_LOGIN_GUIDE_TIME_MILLIS = "main_tab_login_guide_time_millis";

	@Override
	public final boolean isSatisfied() {
		Context context = BrothersApplication.getInstance();
		long old = InitPrefs.getLong2(context, KEY_LOGIN_GUIDE_TIME_MILLIS, 0L);
		long current = System.currentTimeMillis();
		boolean satisfy = !DurationFormatter.isSameDay(old, current);
		if (satisfy) {
			// Saving here uses up the day's slot, so a second call on the same day returns false.
			InitPrefs.setLong(context, KEY_LOGIN_GUIDE_TIME_MILLIS, current);
		}
		return satisfy;
	}

}
