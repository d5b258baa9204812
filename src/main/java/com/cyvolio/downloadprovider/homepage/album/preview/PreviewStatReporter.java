/*
 * Builds and sends album big-picture click statistics. Every event carries the album id, the album
 * type, the author id and the author's kind. It also carries the source tag supplied by the
 * caller, which getPageName turns into a page name.
 */
package com.cyvolio.downloadprovider.homepage.album.preview;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.common.util.UrlEncoder;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

public final class PreviewStatReporter {
    private AlbumInfo albumInfo;
    /**
     * Source tag supplied by the caller. It must be non-null, because getPageName calls hashCode
     * on it.
     */
    String from;
    private VideoUserInfo userInfo;

    public PreviewStatReporter(String str, AlbumInfo albumInfo, VideoUserInfo videoUserInfo) {
        this.from = str;
        this.albumInfo = albumInfo;
        this.userInfo = videoUserInfo;
    }

    final String getPageName() {
        String str = this.from;
        int index;
        // String switch logic: a hash check comes first and equals confirms the match.
        // "home_collect_new" maps to "home_page" and "news_detail_picture" maps to
        // "newsalbum_detail". Anything else, including "personal_space" and unknown tags, falls to
        // the default "personal_space".
        int hashCode = str.hashCode();
        if (hashCode != 669880747) {
            if (hashCode != 837405255) {
                if (hashCode == 2101788156 && str.equals("news_detail_picture")) {
                    index = 1;
                } else {
                    index = -1;
                }
            } else if (str.equals("personal_space")) {
                index = 2;
            } else {
                index = -1;
            }
        } else if (str.equals("home_collect_new")) {
            index = 0;
        } else {
            index = -1;
        }
        switch (index) {
            case 0:
                return "home_page";
            case 1:
                return "newsalbum_detail";
            default:
                return "personal_space";
        }
    }

    final void fillEventParams(StatEvent statEvent) {
        StatEvent statEvent2 = statEvent;
        statEvent2.add("news_id", this.albumInfo.id);
        // Only the type is URL-encoded as UTF-8; the ids are added as they are.
        statEvent2.add("news_type", UrlEncoder.encode(this.albumInfo.type, "UTF-8"));
        statEvent2.add("author_id", this.albumInfo.userId);
        statEvent2.add("author_type", this.userInfo.getKind());
    }

    /**
     * The clickid names the action, such as "like" or "menu_save", and the raw from tag is sent
     * beside the shared album fields.
     */
    public final void reportClick(String str) {
        StatEvent statEvent = StatEventFactory.build("android_newsalbum_bigpic", "newsalbum_bigpic_click");
        fillEventParams(statEvent);
        statEvent.add("from", this.from);
        statEvent.add("clickid", str);
        StatReporter.report(statEvent);
    }
}
