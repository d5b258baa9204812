package com.cyvolio.downloadprovider.launch;

/**
 * Consent check for the privacy-guarded device info calls.
 */
public final class PrivacyAgreement {
    private PrivacyAgreement() {
    }

    public static boolean isAgreed() {
        return PrivacyPolicyHelper.hasAgreed();
    }
}
