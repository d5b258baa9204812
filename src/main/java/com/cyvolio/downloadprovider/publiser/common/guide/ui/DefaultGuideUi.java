package com.cyvolio.downloadprovider.publiser.common.guide.ui;

import android.widget.Toast;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.publiser.common.guide.scene.GuideScene;

/**
 * Shows a guide as a short toast.
 */
public final class DefaultGuideUi implements GuideUi {
    private GuideScene scene;

    @Override
    public final void setScene(GuideScene scene) {
        this.scene = scene;
    }

    @Override
    public final boolean showGuide(String guideKey, int textRes) {
        Toast.makeText(AppContext.get(), textRes, Toast.LENGTH_LONG).show();
        return true;
    }
}
