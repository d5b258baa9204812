/*
 * A button ad item: its text fields plus a target URL and jump type.
 */
package com.cyvolio.downloadprovider.member.advertisement.config;

import org.json.JSONObject;

final class ButtonAdItem extends TextItem {
    MemberAdJumpType jumpType;
    String url;

    ButtonAdItem(JSONObject json) {
        super(json);
    }
}
