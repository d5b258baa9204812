package com.cyvolio.downloadprovider.publiser.common.guide.scene;

import com.cyvolio.downloadprovider.lite.R;

/**
 * Guide scene: logged out user.
 */
public final class GuideSceneLoggedOut extends GuideScene {
    @Override
    public final void start() {
        if (this.guideUi != null) {
            this.guideUi.showGuide("guide_logged_out", R.string.publish_guide_logged_out);
        }
    }
}
