/*
 * Receives the package sampler's callback and makes the package sampler the owning
 * MixedSpeedSampler's current controller. The previous controller's token is cleared first, unless
 * that controller already was the package sampler.
 */
package com.cyvolio.vip.speed.sampling;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.boost.PackageSampler;

final class PackageBoostListener implements SpeedCallback {
    final MixedSpeedSampler owner;

    PackageBoostListener(MixedSpeedSampler owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object start) {
        if (!(owner.currentSampler instanceof PackageSampler)) {
            owner.currentSampler.clearToken();
        }
        String.format("任务（%d）进入加速包加速，通知停止速度采用", new Object[]{Long.valueOf(owner.getTaskId())});
        owner.currentSampler = owner.packageSampler;
    }
}
