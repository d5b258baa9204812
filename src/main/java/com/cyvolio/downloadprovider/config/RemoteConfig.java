package com.cyvolio.downloadprovider.config;

/** The remote switches (AppConfig) under the name some callers use. */
public final class RemoteConfig extends AppConfig {
    private RemoteConfig() {
    }
}
