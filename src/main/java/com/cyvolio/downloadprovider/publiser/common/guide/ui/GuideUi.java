package com.cyvolio.downloadprovider.publiser.common.guide.ui;

import com.cyvolio.downloadprovider.publiser.common.guide.scene.GuideScene;

/**
 * Shows the publishing guide that a scene asks for.
 */
public interface GuideUi {
    void setScene(GuideScene scene);

    /**
     * Shows the guide text; returns whether it was shown.
     */
    boolean showGuide(String guideKey, int textRes);
}
