package com.cyvolio.downloadprovider.kuainiao;

import com.cyvolio.common.accelerator.Accelerator;
import com.cyvolio.common.accelerator.impl.AcceleratorImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of the broadband speed-up and whether it is ready; it follows the accelerator's
 * events through its own forwarder.
 */
public final class KuaiNiaoManager {
    private static final KuaiNiaoManager INSTANCE = new KuaiNiaoManager();
    public final List<KuaiNiaoStateListener> listeners = new CopyOnWriteArrayList<>();
    public volatile boolean ready;
    /** The controller whose trial is checked again when the speed-up state changes. */
    public KuaiNiaoController trialTask;
    private String source = "k_an_shoulei_hytq_knhb";

    private KuaiNiaoManager() {
        listeners.add(new KuaiNiaoEventForwarder(this));
    }

    public static KuaiNiaoManager getInstance() {
        return INSTANCE;
    }

    /** The pay-page source of the speed-up's entries. */
    public String getSource() {
        return source;
    }

    public static void stop() {
        INSTANCE.ready = false;
        Accelerator.getInstance().core.stop();
    }

    /** Ready after the accelerator's ready event; no longer after stop or an error. */
    static void onAccelerateEvent(KuaiNiaoManager owner, int event, int type, String message) {
        if (event == AcceleratorImpl.EVENT_READY || event == AcceleratorImpl.EVENT_RESUME) {
            owner.ready = true;
        } else if (event == AcceleratorImpl.EVENT_STOP || event == AcceleratorImpl.EVENT_ERROR
                || event == AcceleratorImpl.EVENT_PAUSE) {
            owner.ready = false;
        }
        if (owner.trialTask != null) {
            new KuaiNiaoUpdateTask(owner).run();
        }
    }

    /** A controller that still has trials and waited for a start (after login or pay) starts now. */
    static void checkTrial(KuaiNiaoController controller) {
        if (controller != null && controller.pendingAction && controller.numOfTry > 0 && !INSTANCE.ready) {
            controller.pendingAction = false;
            controller.startTrial();
        }
    }
}
