package com.cyvolio.downloadprovider.member.advertisement;

/**
 * A member ad built from the config of one scene: its link URL (a web page, or empty for the pay
 * page), image, button text, report labels and pay parameter.
 */
public interface MemberAdInfo extends AdItem {
    String getLinkUrl();

    String getImageUrl();

    String getText();

    @Override
    String getReferFrom();

    @Override
    String getAidFrom();

    String getPayParam();

    @Override
    default String getWebUrl() {
        return getLinkUrl();
    }

    @Override
    default String getLink() {
        return getLinkUrl();
    }

    @Override
    default String getExtra() {
        return getPayParam();
    }

    @Override
    default String getButtonText() {
        return getText();
    }
}
