/*
 * Small view helpers: screen width and dp-to-pixel conversion from the context's display metrics,
 * and a row of source icons shown only in debug mode. showSourceIcons keeps one horizontal
 * LinearLayout tagged "debug-icon" inside the container. On each call it rebuilds that row's
 * children from the part of each source's aid before the first underscore.
 */
package com.cyvolio.video.common.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvolio.video.common.modle.VideoSourceInfo;
import com.cyvolio.video.home.R;

import java.util.List;

/**
 * View工具器
 */
public final class ViewUtil {
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 根据手机的分辨率从 dp/dip 转成 px(像素)
	 */
	public static int dpToPx(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel; for example, 10 dp at density
		// 2.75 gives 27.5 + 0.5, so 28 px.
		return (int) (dpValue * scale + 0.5f);

	}

	/**
	 * iqiyi、pptv、fun来源图标，debug下才加载
	 */
	public static void showSourceIcons(ViewGroup container, List<VideoSourceInfo> sourceList) {
		if (!DebugConfig.getInstance().isDebug) {
			return;
		}
		if (container == null) {
			return;
		}
		if (sourceList == null || sourceList.size() <= 0) {
			return;
		}
		// Finding the row by its tag lets repeated calls reuse it instead of stacking new rows,
		// and removeAllViews then clears the previous icons.
		LinearLayout parent = (LinearLayout) container.findViewWithTag("debug-icon");
		if (parent == null) {
			parent = new LinearLayout(container.getContext());
			parent.setTag("debug-icon");
			container.addView(parent);
		}
		parent.removeAllViews();

		int resId;
		parent.setOrientation(LinearLayout.HORIZONTAL);
		for (VideoSourceInfo info : sourceList) {
			ImageView icon = new ImageView(container.getContext());
			resId = 0;
			if (info == null) {
				continue;
			}
			String aid = info.getAid();
			String[] segment = aid.split("_");
			if (segment.length <= 0) {
				continue;
			}

			// Example: aid "iqiyi_123" gives the first segment "iqiyi" and adds the iqiyi icon.
			// Any unknown prefix leaves resId at 0, so no icon is added.
			switch (segment[0]) {
				case "fun":
					resId = R.drawable.icon_fun;
					break;
				case "iqiyi":
					resId = R.drawable.icon_iqiyi;
					break;
				case "pptv":
					resId = R.drawable.icon_pptv;
					break;

				default:
					break;
			}

			if (resId > 0) {
				icon.setImageResource(resId);
				parent.addView(icon);
			}
		}
	}

}
