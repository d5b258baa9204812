package com.cyvolio.downloadprovidershare.operation;

/**
 * Ready-made operation rows.
 */
public final class ShareOperationConfigs {
    private ShareOperationConfigs() {
    }

    /** Copy link and report. */
    public static ShareOperationConfig createDefault() {
        ShareOperationConfig config = new ShareOperationConfig();
        config.add(ShareOperations.defaultOperation());
        config.add(ShareOperations.extraOperation());
        return config;
    }
}
