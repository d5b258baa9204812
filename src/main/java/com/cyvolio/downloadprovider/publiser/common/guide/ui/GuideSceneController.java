package com.cyvolio.downloadprovider.publiser.common.guide.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.publiser.common.guide.scene.GuideScene;

/**
 * Shows each guide at most once (remembered in the "publish_guide" preferences) through the inner
 * UI.
 */
public final class GuideSceneController implements GuideUi {
    private GuideUi innerUi;
    private GuideScene scene;

    public final void setInnerUi(GuideUi innerUi) {
        this.innerUi = innerUi;
    }

    @Override
    public final void setScene(GuideScene scene) {
        this.scene = scene;
        if (this.innerUi != null) {
            this.innerUi.setScene(scene);
        }
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences("publish_guide", Context.MODE_PRIVATE);
    }

    @Override
    public final boolean showGuide(String guideKey, int textRes) {
        if (this.innerUi == null || prefs().getBoolean(guideKey, false)) {
            return false;
        }
        boolean shown = this.innerUi.showGuide(guideKey, textRes);
        if (shown) {
            prefs().edit().putBoolean(guideKey, true).apply();
        }
        return shown;
    }
}
