package com.cyvolio.downloadprovider.download.share;

/**
 * Saves the share VIP records whenever they change, where ShareInitTask reads them at the next
 * start.
 */
public final class ShareStateListener {
    static final String KEY_RECORDS = "key_obtain_vip_of_share2";
}
