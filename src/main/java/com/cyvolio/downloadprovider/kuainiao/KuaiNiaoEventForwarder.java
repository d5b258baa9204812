/*
 * Forwards each raw accelerator event to KuaiNiaoManager.onAccelerateEvent on behalf of its owning
 * manager; onEvent is the only callback it overrides.
 */
package com.cyvolio.downloadprovider.kuainiao;

final class KuaiNiaoEventForwarder extends KuaiNiaoStateAdapter {
    final KuaiNiaoManager owner;

    KuaiNiaoEventForwarder(KuaiNiaoManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(int event, int type, String message) {
        KuaiNiaoManager.onAccelerateEvent(this.owner, event, type, message);
    }
}
