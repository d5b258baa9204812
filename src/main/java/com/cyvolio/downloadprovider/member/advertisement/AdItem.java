package com.cyvolio.downloadprovider.member.advertisement;

/**
 * One member ad (VIP marketing slot) as the UI shows and opens it: texts, the web URL it opens or the
 * pay-page extra it carries, and its report labels. Items that lack a field give an empty string.
 */
public interface AdItem {
    String getTitle();

    default String getSubtitle() {
        return "";
    }

    /** The banner picture of the slot (the user-center banner shows it); the icon when the slot has no other. */
    default String getImageUrl() {
        return getIconUrl();
    }

    default String getIconUrl() {
        return "";
    }

    default String getTag() {
        return "";
    }

    default String getBadge() {
        return "";
    }

    default String getButtonText() {
        return "";
    }

    /** The link passed on to the pay page. */
    default String getLink() {
        return "";
    }

    /** A web page to open instead of the pay page; empty when the ad leads to the pay page. */
    default String getWebUrl() {
        return "";
    }

    /** The pay-page extra of the ad. */
    default String getExtra() {
        return "";
    }

    default String getPayExtra() {
        return getExtra();
    }

    default String getReferFrom() {
        return "";
    }

    default String getAidFrom() {
        return "";
    }

    default String getPayFromReport() {
        return "";
    }

    default String getReportId() {
        return getAdReportId();
    }

    default String getAdReportId() {
        return "";
    }

    default String getAdReportType() {
        return "";
    }

    default String getActivityKey() {
        return "";
    }
}
