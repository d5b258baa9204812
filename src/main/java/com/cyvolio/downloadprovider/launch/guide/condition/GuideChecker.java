/*
 * canShowGuide decides from the guide-enabled flag in the shared app configuration alone; the
 * condition field takes no part in it.
 */
package com.cyvolio.downloadprovider.launch.guide.condition;

import com.cyvolio.downloadprovider.config.AppConfig;

/**
 * 引导页是否显示检测器
 * 
 */
public final class GuideChecker {

	public GuideCondition condition = null;

	public static boolean canShowGuide() {
		return AppConfig.getInstance().guideConfig.isGuideEnabled();
	}

}
