package com.cyvolio.downloadprovider.publiser.common.guide.scene;

import com.cyvolio.downloadprovider.publiser.common.guide.ui.GuideUi;

/**
 * The publishing guide for one kind of user (new or returning, signed in or not).
 */
public abstract class GuideScene {
    protected GuideUi guideUi;

    public final void setGuideUi(GuideUi guideUi) {
        this.guideUi = guideUi;
    }

    public abstract void start();
}
