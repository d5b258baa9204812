/*
 * Fixed AdItem built from a title, link and web URL, with every other field an empty string.
 * AdFacade.getAdType labels it "default". openAd opens its web URL when it is non-empty, and
 * otherwise opens the payment entry with its title and link.
 */
package com.cyvolio.downloadprovider.member.advertisement;

public final class FallbackAd implements AdItem {
    private final String link;
    private final String title;
    private final String webUrl;

    @Override
    public final String getIconUrl() {
        return "";
    }

    @Override
    public final String getSubtitle() {
        return "";
    }

    @Override
    public final String getTag() {
        return "";
    }

    /**
     * The arguments are title, link and web URL in that order, and none of them is checked for
     * null.
     */
    public FallbackAd(String str, String str2, String str3) {
        this.title = str;
        this.link = str2;
        this.webUrl = str3;
    }

    @Override
    public final String getWebUrl() {
        return this.webUrl;
    }

    @Override
    public final String getBadge() {
        return "";
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String getLink() {
        return this.link;
    }

    @Override
    public final String getExtra() {
        return "";
    }
}
