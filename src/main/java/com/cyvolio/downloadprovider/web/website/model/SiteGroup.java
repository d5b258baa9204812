/*
 * Plain data holder for a titled group of SiteInfo entries with a type, id and description; the
 * sites list starts null.
 */
package com.cyvolio.downloadprovider.web.website.model;

import java.util.List;

public final class SiteGroup {
    public List<SiteInfo> sites;
    public    int         type;
    public String title = "";
    public String groupId     = "";
    public String description = "";
}
