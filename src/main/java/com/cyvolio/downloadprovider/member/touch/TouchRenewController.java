package com.cyvolio.downloadprovider.member.touch;

import java.util.HashSet;

/**
 * Display rule of the care (renewal) offers of one scene: an offer of a reach type that was already
 * shown or limited in this session is not shown again.
 */
public final class TouchRenewController {
    public final Scene scene;
    public String reachType;

    public TouchRenewController(Scene scene) {
        this.scene = scene;
    }

    /** Whether an update of this scene concerns the controller; a null scene means every scene. */
    public boolean isTargetScene(Scene target) {
        return target == null || target == scene;
    }

    public boolean isLimited() {
        TouchManager manager = TouchManager.InstanceHolder.getInstance();
        if (manager.mCachedKeys == null || scene == null || reachType == null) {
            return false;
        }
        HashSet<String> keys = manager.mCachedKeys.get(scene);
        return keys != null && keys.contains(reachType);
    }
}
