package com.cyvolio.downloadprovider.publiser.common.guide.scene;

import com.cyvolio.downloadprovider.lite.R;

/**
 * Guide scene: logged in new user.
 */
public final class GuideSceneLoggedInNew extends GuideScene {
    @Override
    public final void start() {
        if (this.guideUi != null) {
            this.guideUi.showGuide("guide_logged_in_new", R.string.publish_guide_logged_in_new);
        }
    }
}
