package com.cyvolio.downloadprovider.web.website.data;

/**
 * Loads the website data source on the read executor.
 */
public class WebsiteLoadTask implements Runnable {
    final WebsiteDataSource dataSource;

    public WebsiteLoadTask(WebsiteDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void run() {
        dataSource.load();
    }
}
