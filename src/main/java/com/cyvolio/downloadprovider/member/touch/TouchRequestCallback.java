/*
 * Completes a TouchRequest for TouchManager; mScene is the requested scene, or null for a full
 * load. On failure the cache is left as it is, so a later requestTouch tries again, and listeners
 * get onTouchLoaded. On success a full load first clears every scene. Each non-empty result list
 * is then sorted by level and replaces that scene's list, and listeners get
 * onTouchUpdated(mScene).
 */
package com.cyvolio.downloadprovider.member.touch;

import android.support.v4.util.ArrayMap;

import com.cyvolio.downloadprovider.member.touch.api.TouchRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class TouchRequestCallback implements TouchRequest.Callback {
    final TouchManager mManager;
    final Scene mScene;

    TouchRequestCallback(TouchManager manager, Scene scene) {
        mManager = manager;
        mScene = scene;
    }

    @Override
    public final void onFailed() {
        TouchManager manager = mManager;
        Scene scene = mScene;
        if (manager.mListeners != null) {
            for (TouchManager.TouchListener listener : manager.mListeners.listeners) {
                listener.onTouchLoaded(scene);
            }
        }
        mManager.mLoading = false;
    }

    @Override
    public final void onSuccess(ArrayMap<Scene, List<MemberTouch>> result) {
        if (mManager.mTouches == null) {
            mManager.mTouches = new ArrayMap(8);
        }
        if (mScene == null) {
            mManager.mTouches.clear();
        }
        if (result != null) {
            int size = result.size();
            for (int i = 0; i < size; i += 1) {
                Scene scene = result.keyAt(i);
                List<MemberTouch> origin = result.valueAt(i);
                if (origin != null && !origin.isEmpty()) {
                    Collections.sort(origin, mManager.mComparator);
                    mManager.mTouches.put(scene, origin);
                }
            }
        } else if (mScene != null && mManager.mTouches.get(mScene) == null) {
            // A requested scene with no result at all gets an empty list, so requestTouch treats
            // it as loaded; empty lists inside a result are not stored.
            mManager.mTouches.put(mScene, new ArrayList(4));
        }
        // Listeners run while mLoading is still true, so a requestTouch they make for an uncached
        // scene returns without loading.
        mManager.notifyListeners(mScene);
        mManager.mLoading = false;
    }
}
