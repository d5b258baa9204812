package com.cyvolio.downloadprovider.member.payment.activity;

/**
 * Told when the pay campaigns ("activities") or the member ad configs have been loaded or reloaded.
 * Each listener overrides the notices it cares about; onLoaded and onAdConfigUpdated both end in
 * onUpdate unless overridden.
 */
public interface ActivityListener {
    default void onLoaded() {
        onUpdate();
    }

    default void onAdConfigUpdated() {
        onUpdate();
    }

    default void onUpdate() {
    }
}
