/*
 * Lazily created singleton that sets up an onboarding guide. start picks a scene from whether the
 * user is new and logged in, wraps a default UI in a scene controller, and links scene and UI to
 * each other before starting the scene. The scene and UI are public fields that hasScene and
 * hasGuideUi report on. Each start call replaces both with new objects.
 */
package com.cyvolio.downloadprovider.publiser.common.guide;

import android.support.annotation.NonNull;

import com.cyvolio.downloadprovider.launch.LaunchState;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.publiser.common.guide.ui.DefaultGuideUi;
import com.cyvolio.downloadprovider.publiser.common.guide.ui.GuideSceneController;
import com.cyvolio.downloadprovider.publiser.common.guide.ui.GuideUi;
import com.cyvolio.downloadprovider.publiser.common.guide.scene.GuideScene;
import com.cyvolio.downloadprovider.publiser.common.guide.scene.GuideSceneLoggedIn;
import com.cyvolio.downloadprovider.publiser.common.guide.scene.GuideSceneLoggedInNew;
import com.cyvolio.downloadprovider.publiser.common.guide.scene.GuideSceneLoggedOut;
import com.cyvolio.downloadprovider.publiser.common.guide.scene.GuideSceneNewUser;

public class GuideManager {

    /**
     * volatile so that the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    private static volatile GuideManager instance;

    private GuideManager() {
    }

    public static GuideManager getInstance() {
        if (instance == null) {
            synchronized (GuideManager.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new GuideManager();
                }
            }
        }
        return instance;
    }

    public GuideScene scene = null;

    public GuideUi guideUi = null;

    public boolean ready = false;

    private void initScene() {
        scene = createScene();
    }

    private void initGuideUi() {
        GuideSceneController controller = new GuideSceneController();
        final DefaultGuideUi defaultUi = new DefaultGuideUi();
        // The scene only ever sees the controller as its GuideUi; the default UI sits inside it.
        controller.setInnerUi(defaultUi);
        guideUi = controller;
    }

    /**
     * 工厂方法，根据条件创建对应的场景
     *
     * @return scene
     */
    @NonNull
    private static GuideScene createScene() {
        final GuideScene scene;
        final boolean isNewUser = LaunchState.isNewUser();
        final boolean isLoggedIn = LoginHelper.isLoggedIn();
        // Four cases: new and logged in gives LoggedInNew, new and logged out gives NewUser,
        // returning and logged in gives LoggedIn, otherwise LoggedOut.
        if (isNewUser) {
            if (isLoggedIn) {
                scene = new GuideSceneLoggedInNew();
            } else {
                scene = new GuideSceneNewUser();
            }
        } else {
            if (isLoggedIn) {
                scene = new GuideSceneLoggedIn();
            } else {
                scene = new GuideSceneLoggedOut();
            }
        }
        new StringBuilder("createGuideScene scene: ").append(scene.getClass().getSimpleName());
        return scene;
    }

    public final void start() {
        initScene();
        initGuideUi();

        // Both links are set before scene.start is called, so the scene already holds its UI when
        // it starts.
        guideUi.setScene(scene);
        scene.setGuideUi(guideUi);
        scene.start();
    }

    public final boolean hasScene() {
        return scene != null;
    }

    public final boolean hasGuideUi() {
        return guideUi != null;
    }
}
