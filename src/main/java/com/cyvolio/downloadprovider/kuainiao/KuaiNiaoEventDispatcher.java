/*
 * Turns accelerator events into KuaiNiaoStateListener callbacks on the controller's manager. Each
 * event code selects one typed callback (error, start, ready, pause, resume or stop), which goes
 * to every listener only while the controller is active; code 7 resets the controller instead.
 * After the switch, every event, including codes with no case, is also passed raw to each
 * listener's onEvent, again only when the controller is active. The one exception is the error
 * group with type 2222, which returns early and skips both steps.
 */
package com.cyvolio.downloadprovider.kuainiao;

import com.cyvolio.common.accelerator.AcceleratorListener;

import java.util.Iterator;

final class KuaiNiaoEventDispatcher implements AcceleratorListener {
    final KuaiNiaoController controller;

    KuaiNiaoEventDispatcher(KuaiNiaoController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(int event, int type, String message) {
        KuaiNiaoController controller = this.controller;
        Iterator it;
        switch (event) {
            case 2:
            case 11:
            case 12:
            case 13:
                // Error-group codes with type 2222 are dropped entirely, because the return below
                // bypasses the generic onEvent broadcast that the breaks in other cases fall
                // through to.
                if (type != 2222) {
                    if (controller.isActive()) {
                        it = controller.manager.listeners.iterator();
                        while (it.hasNext()) {
                            ((KuaiNiaoStateListener) it.next()).onError();
                        }
                        break;
                    }
                    break;
                }
                return;
            case 3:
                if (controller.isActive()) {
                    it = controller.manager.listeners.iterator();
                    while (it.hasNext()) {
                        ((KuaiNiaoStateListener) it.next()).onStart();
                    }
                    break;
                }
                break;
            case 4:
                if (controller.isActive()) {
                    it = controller.manager.listeners.iterator();
                    while (it.hasNext()) {
                        ((KuaiNiaoStateListener) it.next()).onReady();
                    }
                    break;
                }
                break;
            case 5:
                if (controller.isActive()) {
                    it = controller.manager.listeners.iterator();
                    while (it.hasNext()) {
                        ((KuaiNiaoStateListener) it.next()).onPause();
                    }
                    break;
                }
                break;
            case 6:
                if (controller.isActive()) {
                    it = controller.manager.listeners.iterator();
                    while (it.hasNext()) {
                        ((KuaiNiaoStateListener) it.next()).onResume();
                    }
                    break;
                }
                break;
            // Reset runs whether or not the controller is active, and it runs before the generic
            // broadcast, so that broadcast's isActive check sees the post-reset state.
            case 7:
                controller.reset();
                break;
            case 10:
            case 16:
                if (controller.isActive()) {
                    it = controller.manager.listeners.iterator();
                    while (it.hasNext()) {
                        ((KuaiNiaoStateListener) it.next()).onStop();
                    }
                    break;
                }
                break;
        }
        // Runs for every code that did not return above. For example, event 3 on an active
        // controller gives each listener onStart, then onEvent(3, type, message).
        if (controller.isActive()) {
            it = controller.manager.listeners.iterator();
            while (it.hasNext()) {
                ((KuaiNiaoStateListener) it.next()).onEvent(event, type, message);
            }
        }
    }
}
