/*
 * Plain data holder for one site link: name, url, icon url and an integer priority.
 */
package com.cyvolio.downloadprovider.web.website.model;

public final class SiteInfo {
    public String name = "";
    public String url = "";
    public String iconUrl = "";
    public int    priority;
}
