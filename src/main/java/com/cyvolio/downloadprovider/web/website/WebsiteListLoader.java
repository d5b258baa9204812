package com.cyvolio.downloadprovider.web.website;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.web.website.model.CollectWebsite;
import com.cyvolio.downloadprovider.web.website.model.HistoryWebsite;
import com.cyvolio.downloadprovider.web.website.model.WebsiteRecord;
import com.cyvolio.downloadprovider.web.website.store.CollectStore;
import com.cyvolio.downloadprovider.web.website.store.HistoryStore;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds the lists the website pages show; every call reads the database, so run it off the
 * main thread.
 */
public final class WebsiteListLoader {
    private WebsiteListLoader() {
    }

    /** The favourites, newest first, marked "collect". */
    public static List<WebsiteRecord> loadCollections(Context context) {
        List<WebsiteRecord> records = new ArrayList<>();
        for (CollectWebsite website : CollectStore.getCollects()) {
            website.remark = "collect";
            records.add(website);
        }
        return records;
    }

    /**
     * Keeps one entry per address (the first, i.e. newest) and gives entries without a title the
     * host of their address as title.
     */
    public static List<WebsiteRecord> resolveWebsites(Context context, List<WebsiteRecord> records) {
        List<WebsiteRecord> result = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (WebsiteRecord record : records) {
            String url = record.getUrl();
            if (TextUtils.isEmpty(url) || !seen.add(url)) {
                continue;
            }
            if (record instanceof HistoryWebsite && TextUtils.isEmpty(((HistoryWebsite) record).title)) {
                String host = Uri.parse(url).getHost();
                ((HistoryWebsite) record).title = host != null ? host : url;
            }
            result.add(record);
        }
        return result;
    }

    /** Favourites, then visited sites not among them. */
    public static List<WebsiteRecord> loadWebsites(Context context) {
        List<WebsiteRecord> records = new ArrayList<>(loadCollections(context));
        for (HistoryWebsite history : HistoryStore.getRecentHistory()) {
            history.remark = "history";
            records.add(history);
        }
        return resolveWebsites(context, records);
    }
}
