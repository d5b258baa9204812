package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson;

import com.google.gson.annotations.SerializedName;

/**
 * A website shared into a chat (custom type 5): its name, address and icon.
 */
public final class ChatSharedWebsiteInfo {
    @SerializedName("name")
    private String websiteName;
    @SerializedName("url")
    private String websiteUrl;
    @SerializedName("icon")
    private String iconUrl;

    public ChatSharedWebsiteInfo(String websiteName, String websiteUrl, String iconUrl) {
        this.websiteName = websiteName;
        this.websiteUrl = websiteUrl;
        this.iconUrl = iconUrl;
    }

    public String getWebsiteName() {
        return websiteName;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
