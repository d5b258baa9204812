/*
 * Holds the album page's stat context and sends its events under the android_newsalbum_detail
 * category. The activity and its listeners set albumInfo, authorInfo, from and newsId. Each report
 * method creates an event, adds the fields from fillCommonParams plus its own, and passes the
 * event to StatReporter. Only reportShow and reportClick add from.
 */
package com.cyvolio.downloadprovider.homepage.album;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.common.util.UrlEncoder;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

public final class AlbumStatReporter {
    /**
     * While this is null, fillCommonParams uses newsId for news_id instead.
     */
    AlbumInfo albumInfo;
    VideoUserInfo authorInfo;
    String from;
    String newsId;


    public final void reportShow() {
        StatEvent event = StatEventFactory.create("android_newsalbum_detail", "newsalbum_detail_show");
        event.add("from", from);
        fillCommonParams(event);
        StatReporter.report(event);
    }

    public final void reportDiscussResult(long discussId, long newDiscussId, int level, String result, String errorCode, String content) {
        // Carriage returns, newlines and tabs are removed before the text is URL-encoded as UTF-8.
        // content must be non-null, because calling replaceAll on null throws.
        String cleanContent = content.replaceAll("\\r|\\n|\\t*", "");
        StatEvent event = StatEventFactory.create("android_newsalbum_detail", "newsalbum_detail_discuss_result");
        fillCommonParams(event);
        event.add("discussid", discussId);
        event.add("new_discussid", newDiscussId);
        event.add("level", level);
        event.add("result", result);
        event.add("errorcode", errorCode);
        event.add("content", UrlEncoder.encode(cleanContent, "UTF-8"));
        StatReporter.report(event);
    }

    public final void reportDiscussClick(long discussId, String clickId) {
        StatEvent event = StatEventFactory.create("android_newsalbum_detail", "newsalbum_detail_discuss_click");
        fillCommonParams(event);
        event.add("discussid", discussId);
        event.add("clickid", clickId);
        StatReporter.report(event);
    }

    /**
     * albumInfo takes precedence: when it is set, news_id, the URL-encoded news_type and author_id
     * all come from it and newsId is ignored. When neither is set, no news field is added.
     * author_type is added separately whenever authorInfo is set.
     */
    final void fillCommonParams(StatEvent event) {
        if (albumInfo != null) {
            event.add("news_id", albumInfo.id);
            event.add("news_type", UrlEncoder.encodeValue(albumInfo.type, "UTF-8"));
            event.add("author_id", albumInfo.userId);
        } else if (newsId != null) {
            event.add("news_id", newsId);
        }

        if (authorInfo != null) {
            event.add("author_type", authorInfo.getKind());
        }
    }

    public final void reportClick(String clickId) {
        StatEvent event = StatEventFactory.create("android_newsalbum_detail", "newsalbum_detail_click");
        fillCommonParams(event);
        event.add("from", from);
        event.add("clickid", clickId);
        StatReporter.report(event);
    }

    public final void reportFollowResult(boolean success, String errorCode) {
        StatEvent event = StatEventFactory.create("android_newsalbum_detail", "newsalbum_detail_follow_result");
        fillCommonParams(event);
        // The boolean becomes the string success or fail. FollowCallback sends an empty errorCode
        // when following starts.
        event.add("result", success ? "success" : "fail");
        event.add("errorcode", errorCode);
        StatReporter.report(event);
    }

    public final void reportDiscussShow(String position) {
        StatEvent event = StatEventFactory.create("android_newsalbum_detail", "newsalbum_detail_discuss_show");
        fillCommonParams(event);
        event.add("position", position);
        StatReporter.report(event);
    }
}
