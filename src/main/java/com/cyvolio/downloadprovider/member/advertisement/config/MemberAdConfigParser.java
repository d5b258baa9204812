/*
 * Turns a JSON array of ad items into typed AdConfigItem objects appended to the caller's list,
 * choosing the class from each object's type field; link and button items also get their URL and a
 * jump type, and unknown types are dropped.
 */
package com.cyvolio.downloadprovider.member.advertisement.config;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MemberAdConfigParser {
    public static void parseItems(JSONArray array, List<AdConfigItem> output) {
        // A null or empty array leaves the output untouched.
        if (array != null && array.length() > 0) {
            MemberAdConfigItemType type;
            AdConfigItem item;
            int size = array.length();
            for (int i = 0; i < size; i++) {
                // Reset on each pass so that an unmatched type does not add the previous item
                // again.
                item = null;
                JSONObject o = array.optJSONObject(i);
                // get returns null for an unrecognized type, so no branch matches and item stays
                // null.
                type = MemberAdConfigItemType.get(o.optString("type"));
                if (type == MemberAdConfigItemType.text) {
                    item = TextItem.fromJson(o);
                } else if (type == MemberAdConfigItemType.text_link) {
                    TextLinkItem textLinkItem = new TextLinkItem(o);
                    textLinkItem.linkUrl = o.optString("url");
                    // Without a URL the item can only lead to the pay page, so the JSON jumpType
                    // is ignored; e.g. url "" with jumpType "0" still gives pay_page.
                    if (TextUtils.isEmpty(textLinkItem.linkUrl)) {
                        textLinkItem.jumpType = MemberAdJumpType.pay_page;
                    } else {
                        textLinkItem.jumpType = MemberAdJumpType.get(o.optString("jumpType"));
                    }
                    item = textLinkItem;
                } else if (type == MemberAdConfigItemType.img) {
                    item = ImageItem.fromJson(o);
                } else if (type == MemberAdConfigItemType.img_link) {
                    // Image links and buttons below follow the same rule: an empty url forces
                    // pay_page.
                    ImageLinkItem imageLinkItem = new ImageLinkItem(o);
                    imageLinkItem.linkUrl = o.optString("url");
                    if (TextUtils.isEmpty(imageLinkItem.linkUrl)) {
                        imageLinkItem.jumpType = MemberAdJumpType.pay_page;
                    } else {
                        imageLinkItem.jumpType = MemberAdJumpType.get(o.optString("jumpType"));
                    }
                    item = imageLinkItem;
                } else if (type == MemberAdConfigItemType.button) {
                    ButtonAdItem buttonItem = new ButtonAdItem(o);
                    buttonItem.url = o.optString("url");
                    if (TextUtils.isEmpty(buttonItem.url)) {
                        buttonItem.jumpType = MemberAdJumpType.pay_page;
                    } else {
                        buttonItem.jumpType = MemberAdJumpType.get(o.optString("jumpType"));
                    }
                    item = buttonItem;
                }
                // Only recognized types reach the list, in array order, which the first-wins merge
                // in MergedAdConfig depends on.
                if (item != null) {
                    output.add(item);
                }
            }
        }
    }
}
