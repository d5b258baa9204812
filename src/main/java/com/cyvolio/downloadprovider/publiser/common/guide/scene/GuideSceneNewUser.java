package com.cyvolio.downloadprovider.publiser.common.guide.scene;

import com.cyvolio.downloadprovider.lite.R;

/**
 * Guide scene: new user user.
 */
public final class GuideSceneNewUser extends GuideScene {
    @Override
    public final void start() {
        if (this.guideUi != null) {
            this.guideUi.showGuide("guide_new_user", R.string.publish_guide_new_user);
        }
    }
}
