package com.cyvolio.downloadprovider.web.website.data;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.cyvolio.downloadprovider.web.website.WebsiteListLoader;
import com.cyvolio.downloadprovider.web.website.model.WebsiteItem;
import com.cyvolio.downloadprovider.web.website.model.WebsiteRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favourite and visited sites as pickable items (for sharing a site in a chat).
 */
public class WebsiteDataSource {
    public final MutableLiveData<List<WebsiteItem>> websites = new MutableLiveData<>();
    private final Context context;

    public WebsiteDataSource(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Reads the sites (worker thread) and posts them. */
    public void load() {
        List<WebsiteItem> items = new ArrayList<>();
        for (WebsiteRecord record : WebsiteListLoader.loadWebsites(context)) {
            items.add(new WebsiteItem(record));
        }
        websites.postValue(items);
    }
}
