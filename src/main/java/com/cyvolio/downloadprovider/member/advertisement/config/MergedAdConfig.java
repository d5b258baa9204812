/*
 * Folds a list of parsed ad items into one MemberAdInfo, taking for each field the first non-empty
 * value in list order. Button, text-link and image-link items supply the tracking fields and the
 * link; plain text fills title and subtitle; plain images supply only the image URL. A link is
 * built only for web-page jumps, with the collected refer and aid sources appended as query
 * parameters by buildLink.
 */
package com.cyvolio.downloadprovider.member.advertisement.config;

import android.net.Uri;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.member.advertisement.MemberAdInfo;

import java.util.List;
import java.util.Set;

public final class MergedAdConfig implements MemberAdInfo {
    private String title;
    private String subtitle;
    private String text;
    private String linkUrl;
    private String imageUrl;
    private String referFrom;
    private String aidFrom;
    private String payParam;

    private MergedAdConfig() {
    }

    /**
     * An empty list yields null rather than an all-null config, so callers must check the result.
     */
    public static MergedAdConfig fromItems(List<AdConfigItem> datas) {
        if (datas.isEmpty()) {
            return null;
        }
        MergedAdConfig value = new MergedAdConfig();
        for (AdConfigItem item : datas) {
            String url;
            // Subclasses are tested before their parents (ButtonAdItem and TextLinkItem before
            // TextItem, ImageLinkItem before ImageItem); reordering these branches would send link
            // items to the plain branches and lose their links.
            if (item instanceof ButtonAdItem) {
                ButtonAdItem buttonItem = (ButtonAdItem) item;
                if (TextUtils.isEmpty(value.text)) {
                    // Only button items fill text.
                    value.text = buttonItem.text;
                }
                if (TextUtils.isEmpty(value.referFrom)) {
                    value.referFrom = buttonItem.referFrom;
                }
                if (TextUtils.isEmpty(value.aidFrom)) {
                    value.aidFrom = buttonItem.aidFrom;
                }
                if (TextUtils.isEmpty(value.payParam)) {
                    value.payParam = buttonItem.payParam;
                }
                // The link is built from referFrom and aidFrom as merged so far, including this
                // item's own values.
                if (TextUtils.isEmpty(value.linkUrl)) {
                    url = "";
                    // A pay-page jump leaves url empty, buildLink returns it unchanged, and
                    // linkUrl stays empty, so a later item can still supply a web link.
                    if (MemberAdJumpType.h5_page == buttonItem.jumpType) {
                        url = buttonItem.url;
                    }
                    value.linkUrl = buildLink(value.referFrom, value.aidFrom, url);
                }
            } else if (item instanceof TextLinkItem) {
                TextLinkItem textItem = (TextLinkItem) item;
                if (TextUtils.isEmpty(value.title)) {
                    value.title = textItem.text;
                }
                if (TextUtils.isEmpty(value.referFrom)) {
                    value.referFrom = textItem.referFrom;
                }
                if (TextUtils.isEmpty(value.aidFrom)) {
                    value.aidFrom = textItem.aidFrom;
                }
                if (TextUtils.isEmpty(value.payParam)) {
                    value.payParam = textItem.payParam;
                }
                if (TextUtils.isEmpty(value.linkUrl)) {
                    url = "";
                    if (MemberAdJumpType.h5_page == textItem.jumpType) {
                        url = textItem.linkUrl;
                    }
                    value.linkUrl = buildLink(value.referFrom, value.aidFrom, url);
                }
            } else if (item instanceof TextItem) {
                if (TextUtils.isEmpty(value.title)) {
                    value.title = ((TextItem) item).text;
                }
                if (TextUtils.isEmpty(value.subtitle)) {
                    value.subtitle = ((TextItem) item).text;
                }
            } else if (item instanceof ImageLinkItem) {
                ImageLinkItem imageItem = (ImageLinkItem) item;
                if (TextUtils.isEmpty(value.imageUrl)) {
                    value.imageUrl = imageItem.imageUrl;
                }
                if (TextUtils.isEmpty(value.referFrom)) {
                    value.referFrom = imageItem.referFrom;
                }
                if (TextUtils.isEmpty(value.aidFrom)) {
                    value.aidFrom = imageItem.aidFrom;
                }
                if (TextUtils.isEmpty(value.payParam)) {
                    value.payParam = imageItem.payParam;
                }
                if (TextUtils.isEmpty(value.linkUrl)) {
                    url = "";
                    if (MemberAdJumpType.h5_page == imageItem.jumpType) {
                        url = imageItem.linkUrl;
                    }
                    value.linkUrl = buildLink(value.referFrom, value.aidFrom, url);
                }
            } else if ((item instanceof ImageItem) && TextUtils.isEmpty(value.imageUrl)) {
                value.imageUrl = ((ImageItem) item).imageUrl;
            }
        }
        return value;
    }

    // Adds referfrom/aidfrom query parameters unless the url already carries them
    private static String buildLink(String referFrom, String aidFrom, String url) {
        // A null or empty url comes back as is, so pay-page items yield no link.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // A built copy is needed to read the existing query names without changing the builder.
        Uri temp = builder.build();
        Set<String> names = temp.getQueryParameterNames();
        // E.g. a url with query x=1&aidfrom=b and referFrom r gains only referfrom=r; the existing
        // aidfrom is kept.
        if (names == null || !names.contains("referfrom")) {
            builder.appendQueryParameter("referfrom", referFrom);
        }
        if (names == null || !names.contains("aidfrom")) {
            builder.appendQueryParameter("aidfrom", aidFrom);
        }
        return builder.build().toString();
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public final String getLinkUrl() {
        return this.linkUrl;
    }

    @Override
    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public final String getText() {
        return this.text;
    }

    @Override
    public final String getReferFrom() {
        return this.referFrom;
    }

    @Override
    public final String getAidFrom() {
        return this.aidFrom;
    }

    @Override
    public final String getPayParam() {
        return this.payParam;
    }
}
