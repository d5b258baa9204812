package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message;

import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedWebsiteInfo;
import com.cyvolio.downloadprovider.web.website.model.WebsiteRecord;

import java.util.ArrayList;
import java.util.List;

public final class WebsiteInfoListConverter {
    public static List<ChatSharedWebsiteInfo> convertWebsiteList(List<WebsiteRecord> modelList) {
        if (modelList == null) {
            return null;
        }

        List<ChatSharedWebsiteInfo> res = new ArrayList<ChatSharedWebsiteInfo>();

        for (WebsiteRecord websiteRecord : modelList) {
            if (websiteRecord == null) {
                res.add(null);
            } else {
                res.add(new ChatSharedWebsiteInfo(websiteRecord.getTitle(), websiteRecord.getUrl(), websiteRecord.getIcon()));
            }
        }

        return res;
    }
}
