/*
 * A text item with a link URL; its jump type defaults to pay page.
 */
package com.cyvolio.downloadprovider.member.advertisement.config;

import org.json.JSONObject;

final class TextLinkItem extends TextItem {
    String linkUrl;
    MemberAdJumpType jumpType = MemberAdJumpType.pay_page;

    TextLinkItem(JSONObject json) {
        super(json);
    }
}
