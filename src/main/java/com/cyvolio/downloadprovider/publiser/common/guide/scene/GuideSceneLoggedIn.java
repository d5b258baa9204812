package com.cyvolio.downloadprovider.publiser.common.guide.scene;

import com.cyvolio.downloadprovider.lite.R;

/**
 * Guide scene: logged in user.
 */
public final class GuideSceneLoggedIn extends GuideScene {
    @Override
    public final void start() {
        if (this.guideUi != null) {
            this.guideUi.showGuide("guide_logged_in", R.string.publish_guide_logged_in);
        }
    }
}
