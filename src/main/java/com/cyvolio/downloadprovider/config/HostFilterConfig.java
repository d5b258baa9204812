package com.cyvolio.downloadprovider.config;

/** The site filter (SiteFilterConfig) under the name the frequent-site list uses. */
public final class HostFilterConfig extends SiteFilterConfig {
    private HostFilterConfig() {
    }
}
