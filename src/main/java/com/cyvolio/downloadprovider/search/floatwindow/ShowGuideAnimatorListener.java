/*
 * Records that the first-run guide has played once its 300 ms show animation ends or is cancelled.
 * Setting hadShownGuide on the manager makes later 1007 messages do nothing and stops
 * onActivityAttached from building guide views. The same flag is stored in InitPrefs under
 * key_had_show_search_float_guide.
 */
package com.cyvolio.downloadprovider.search.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.util.prefs.InitPrefs;

final class ShowGuideAnimatorListener extends AnimatorListenerAdapter {
    final SearchFloatWindowManager outer;

    ShowGuideAnimatorListener(SearchFloatWindowManager searchFloatWindowManager) {
        this.outer = searchFloatWindowManager;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.outer.hadShownGuide = true;
        InitPrefs.put(BrothersApplication.getInstance(), "key_had_show_search_float_guide", true);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        this.outer.hadShownGuide = true;
        InitPrefs.put(BrothersApplication.getInstance(), "key_had_show_search_float_guide", true);
    }
}
