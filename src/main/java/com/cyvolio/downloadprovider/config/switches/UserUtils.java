package com.cyvolio.downloadprovider.config.switches;

import com.cyvolio.downloadprovider.config.AppConfig;

/**
 * Share page URLs for user-facing shares that the share switches of the app config carry.
 */
public final class UserUtils {

    private UserUtils() {
    }

    /** The page a friend opens from an "invite to accelerate" task share. */
    public static String getInviteAccelerateShareUrl() {
        return AppConfig.getInstance().shareUrls.getString("invite_accelerate_share_url",
                "https://share.example/invite_accelerate");
    }

    /** The page that shows a shared photo album. */
    public static String getAlbumShareUrl() {
        return AppConfig.getInstance().shareUrls.getString("album_share_url", "https://share.example/album");
    }
}
