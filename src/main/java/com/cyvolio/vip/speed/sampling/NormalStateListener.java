/*
 * When the CDN sampler reports through its callback, it becomes the owner's current controller.
 * The outgoing controller's token is cleared first, unless the CDN sampler was already current.
 */
package com.cyvolio.vip.speed.sampling;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.control.CdnSpeedSampler;

final class NormalStateListener implements SpeedCallback {
    final MixedSpeedSampler owner;

    NormalStateListener(MixedSpeedSampler owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object extra) {
        if (!(owner.currentSampler instanceof CdnSpeedSampler)) {
            owner.currentSampler.clearToken();
        }
        owner.currentSampler = owner.cdnSampler;
    }
}
