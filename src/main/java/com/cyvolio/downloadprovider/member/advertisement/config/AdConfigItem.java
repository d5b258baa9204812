package com.cyvolio.downloadprovider.member.advertisement.config;

/**
 * Marker type for the parsed config entries.
 */
public interface AdConfigItem {}
