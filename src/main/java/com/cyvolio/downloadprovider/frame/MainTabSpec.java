/*
 * Describes the bottom tabs of the main screen: TABS lists the enabled tabs, THUNDER then USER,
 * and each Tab maps its tag to a label string, an icon selector, a text colour list and the asset
 * paths of its animation. The USER tab's label and icon follow LoginHelper.isLoggedIn at the
 * moment they are read, so callers need to read them again after the login state changes. Tabs
 * with a "thunder" tag use a fixed download asset folder, while the others build their paths from
 * the tag.
 */
package com.cyvolio.downloadprovider.frame;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.util.ArrayList;
import java.util.List;

public final class MainTabSpec {
	
	/**
	 * Filled once in the static block; the list is public and can be modified.
	 */
	public static final List<Tab> TABS = new ArrayList<Tab>();

	static {
		TABS.add(Tab.THUNDER);

		TABS.add(Tab.USER);
	}

	@Deprecated
	public static enum Tab {

		THUNDER("thunder"),
		/**
		 * Shares the "thunder" tag with THUNDER, so both get the same label, icon and asset paths,
		 * and getTag cannot tell them apart.
		 */
		DOWNLOAD("thunder"),
		DYNAMIC("dynamic"),
		USER("user");
		private static final String IMAGE_ASSETS_FOLDER_BASE_DIR = "lottie/bottomtab/";
		private static final String ANIMATION_NAME_BASE_DIR = "lottie/bottomtab/";
		private String tag;

		private Tab(String tag) {
			this.tag = tag;

			if (tag.equals("dynamic")) {
				textRes = R.string.main_tab_dynamic;
			} else if (tag.equals("user")) {
				textRes = R.string.main_tab_user_not_login;
			} else if (tag.equals("thunder") || tag.equals("thunder")) {
				textRes = R.string.main_tab_download;
			}
		}

		private int textRes;

		public int getText() {
			// For USER, each call overwrites textRes according to the login state; the other tabs
			// return the value set in the constructor.
			if(tag.equals("user")){
				if (LoginHelper.isLoggedIn()) {
					textRes = R.string.main_tab_user;
				} else {
					textRes = R.string.main_tab_user_not_login;
				}
			}
			return textRes;
		}

		public ColorStateList getTextColor() {
			Resources res = BrothersApplication.getInstance().getResources();
			return res.getColorStateList(R.color.common_bottom_tab_text_new_selector);
		}

		public int getIcon() {
			if (tag.equals("dynamic")) {
				return R.drawable.main_tab_dynamic_selector;
			} else if (tag.equals("user")) {
				return LoginHelper.isLoggedIn() ? R.drawable.main_tab_third_selector : R.drawable.main_tab_me_not_login_selector;
			} else if (tag.equals("thunder") || tag.equals("thunder")) {
				return R.drawable.main_tab_download_selector;
			}
			// Returned for a tag none of the branches handles; none of the four constants reaches
			// it.
			return 0;
		}

		public String getTag() {
			return tag;
		}

		public boolean hasBaseAnimation() {
			return true;
		}

		public String getAnimationName() {
			if (tag.equals("thunder") || tag.equals("thunder")) {
				// Example: USER gives "lottie/bottomtab/user/data.json"; the thunder tags always
				// use "download/downloadtab".
				return ANIMATION_NAME_BASE_DIR + "download/downloadtab/data.json";
			}
			return ANIMATION_NAME_BASE_DIR + tag + "/data.json";
		}

		public String getImageAssetFolder() {
			if (tag.equals("thunder") || tag.equals("thunder")) {
				return IMAGE_ASSETS_FOLDER_BASE_DIR + "download" + "/downloadtab/images";
			}
			// Example: DYNAMIC gives "lottie/bottomtab/dynamic/images".
			return IMAGE_ASSETS_FOLDER_BASE_DIR + tag + "/images";
		}
	}

}
