/*
 * An image item that also carries a link URL; its jump type starts as pay page.
 */
package com.cyvolio.downloadprovider.member.advertisement.config;

import org.json.JSONObject;

final class ImageLinkItem extends ImageItem {
    String linkUrl;
    MemberAdJumpType jumpType = MemberAdJumpType.pay_page;

    public ImageLinkItem(JSONObject item) {
        super(item);
    }
}
