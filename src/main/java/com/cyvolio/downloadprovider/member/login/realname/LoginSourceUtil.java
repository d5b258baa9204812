/*
 * LoginSourceUtil maps a login source string, a LoginFrom name, to a verification mode from
 * MobileVerifyConfig. Publish sources use the publish mode, discussion and comment sources the
 * comment mode, share sources the share mode, and community chat the chat mode. Any other source
 * gets -1. getLoginTypeOrDefault replaces a negative result with the default mode. isDiscussSource
 * tests a wider set of sources.
 */
package com.cyvolio.downloadprovider.member.login.realname;

import static com.cyvolio.downloadprovider.member.login.ui.LoginFrom.*;

import com.cyvolio.downloadprovider.config.switches.MobileVerifyConfig;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

public final class LoginSourceUtil {
	/**
	 * This flag is static, so it is shared across all calls in the process, and once cleared it
	 * stays false.
	 */
	private static boolean firstCheck = true;

	/**
	 * A null or unlisted source returns -1, because equals on a constant is false for null.
	 */
	public static int getLoginType(String s) {
		int i = -1;

		MobileVerifyConfig psmobileverifyconfig = AppConfig.getInstance().mobileVerifyConfig;
		if (SELF_LOGIN_VIDEO.toString().equals(s)
				|| SHORTVIDEO_RECORD_PUBLISH.toString().equals(s)
				|| PERSONAL_TAB_PUBLISH.toString().equals(s)) {
			i = psmobileverifyconfig.getPublishVerifyMode();
			// the publish tab keeps mode 1 only on its first check
			if (PERSONAL_TAB_PUBLISH.toString().equals(s) && i == 1
					&& LoginHelper.isLoggedIn()) {
				// For example, with publish mode 1 and a logged-in user, the first call returns 1
				// and every later call returns 0. When no user is logged in, the flag is left
				// untouched.
				boolean bool = firstCheck;
				int j;
				if (bool)
					j = i;
				else
					j = 0;
				firstCheck = false;
				i = j;
			}
		} else if (VIDEO_DETAIL_USER_DISCUSS.toString().equals(s)
				|| VIDEO_DETAIL_USER_DISCUSS_DEFAULT.toString().equals(s)
				|| DL_USER_DISCUSS.toString().equals(s)
				|| DL_USER_DISCUSS_DEFAULT.toString().equals(s)
				|| NEWS_DETAIL_DISCUSS.toString().equals(s)
				|| CINECISM_DETAIL_DISCUSS.toString().equals(s)
				|| POST_DETAIL_COMMENT.toString().equals(s)
				|| ALBUM_DETAIL_DISCUSS.toString().equals(s)
				|| SHORTVIDEO_USERCENTER_REPLY.toString().equals(s)
				|| LINK_DETAIL_DISCUSS.toString().equals(s)
				|| PERSONAL_COMMUNITY_REPLY.toString().equals(s)
				|| HOME_QUICK_COMMENT.toString().equals(s)) {
			i = psmobileverifyconfig.getCommentVerifyMode();
		} else if (BROWSER_WEBSITE_SHARE.toString().equals(s)
				|| COLLECT_SUCCESS_PUBLIC.toString().equals(s)) {
			i = psmobileverifyconfig.getShareVerifyMode();
		} else if (PERSONAL_COMMUNITY_CHAT.toString().equals(s)) {
			i = psmobileverifyconfig.getChatVerifyMode();
		}

		return i;
	}

	/**
	 * Any negative value, including -1 for an unlisted source, falls back to MobileVerifyConfig's
	 * default mode.
	 */
	public static int getLoginTypeOrDefault(String s) {
		int i = getLoginType(s);
		if (i >= 0) {
			return i;
		} else {
			return AppConfig.getInstance().mobileVerifyConfig.getDefaultVerifyMode();
		}
	}

	/**
	 * The set tested here is wider than the sources getLoginType maps. It also includes
	 * MAINTAB_LOGINED, which resolves to the default mode there.
	 */
	public static boolean isDiscussSource(String s) {
		return SELF_LOGIN_VIDEO.toString().equals(s)
				|| VIDEO_DETAIL_USER_DISCUSS.toString().equals(s)
				|| VIDEO_DETAIL_USER_DISCUSS_DEFAULT.toString().equals(s)
				|| DL_USER_DISCUSS.toString().equals(s)
				|| DL_USER_DISCUSS_DEFAULT.toString().equals(s)
				|| LINK_DETAIL_DISCUSS.toString().equals(s)
				|| NEWS_DETAIL_DISCUSS.toString().equals(s)
				|| CINECISM_DETAIL_DISCUSS.toString().equals(s)
				|| POST_DETAIL_COMMENT.toString().equals(s)
				|| ALBUM_DETAIL_DISCUSS.toString().equals(s)
				|| COLLECT_SUCCESS_PUBLIC.toString().equals(s)
				|| BROWSER_WEBSITE_SHARE.toString().equals(s)
				|| PERSONAL_COMMUNITY_REPLY.toString().equals(s)
				|| SHORTVIDEO_RECORD_PUBLISH.toString().equals(s)
				|| SHORTVIDEO_USERCENTER_REPLY.toString().equals(s)
				|| PERSONAL_TAB_PUBLISH.toString().equals(s)
				|| PERSONAL_COMMUNITY_CHAT.toString().equals(s)
				|| MAINTAB_LOGINED.toString().equals(s);
	}
}
