package com.cyvolio.stubserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Home part: the follow server (api.service.example/follow/*: who the signed-in user follows, kept in
 * "home_follows"), "not interested" feedback, comments sent through the app
 * ("home_comments"), likes ("home_likes", counted on top of each resource's own like_count), shares
 * ("home_shares"), albums ("home_albums"), film reviews and their tab (banners, hot films, circles and
 * the review feed paged from "home_cinecism_feed"), movie details with their related films, short
 * videos and reviews, and short comments ("home_movies", "home_short_comments"), circle posts
 * ("home_posts") and the newcomer gift ("home_newcomer_gifts"). Users are the accounts of the member data; the signed-in one is read from
 * the request's "userid=..;sessionid=.." cookie, as the app sends it.
 */
public final class HomeEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer s) {
        registerFeed(s);
        registerFollow(s);
        registerInteraction(s);
        registerAlbum(s);
        registerCinecism(s);
        registerMovie(s);
        registerCircle(s);
        registerWelfare(s);
    }

    // ---------------------------------------------------------------- home feed ("choiceness")

    /**
     * The home feed, newest first by id, from "home_choiceness_feed": a refresh gives the items newer
     * than max_id (the first page when it is 0), a load more the page older than min_id. Items the
     * asking user said "not interested" in are left out.
     */
    void registerFeed(StubServer s) {
        s.route("GET", "api.service.example/feed/v1/choiceness", req -> {
            Long uid = signedIn(s, req);
            long who = uid == null ? 0 : uid;
            java.util.Set<String> disliked = new java.util.HashSet<>();
            for (Map<String, Object> f : s.table("home_negative_feedback")) {
                Object body = f.get("body");
                if (toLong(f.get("userid")) == who && body instanceof Map && ((Map<?, ?>) body).get("resource_id") != null) {
                    disliked.add(String.valueOf(((Map<?, ?>) body).get("resource_id")));
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : s.table("home_choiceness_feed")) {
                if (!disliked.contains(String.valueOf(toLong(row.get("id"))))) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> Long.compare(toLong(b.get("id")), toLong(a.get("id"))));
            boolean more = "more".equals(req.param("type", "refresh"));
            long maxId = toLong(req.param("max_id", "0"));
            long minId = toLong(req.param("min_id", "0"));
            int size = Math.max(1, req.intParam("size", 10));
            List<Object> list = new ArrayList<>();
            long newMax = maxId;
            long newMin = minId;
            for (Map<String, Object> row : rows) {
                long id = toLong(row.get("id"));
                boolean wanted = more ? (minId <= 0 || id < minId) : (maxId <= 0 || id > maxId);
                if (!wanted || list.size() >= size) {
                    continue;
                }
                Map<String, Object> item = StubServer.map();
                item.putAll(row);
                item.put("id", String.valueOf(id));
                Object publisher = row.get("publisher_id");
                if (publisher != null) {
                    item.put("user_info", userInfo(s, toLong(publisher)));
                }
                if (row.get("res_info") instanceof Map) {
                    Map<String, Object> info = StubServer.map();
                    info.putAll((Map<String, Object>) row.get("res_info"));
                    String resId = String.valueOf(row.getOrDefault("res_id", id));
                    info.put("like_count", likeCount(s, resId, 1, toLong(info.get("like_count"))));
                    info.put("comment_count", toLong(info.get("comment_count")) + commentCount(s, resId));
                    info.put("share_count", toLong(info.get("share_count")) + shareCount(s, resId));
                    item.put("res_info", info);
                }
                list.add(item);
                newMax = Math.max(newMax, id);
                newMin = newMin <= 0 ? id : Math.min(newMin, id);
            }
            return StubServer.map("result", "ok", "list", list, "max_id", newMax, "min_id", newMin,
                    "cursor", String.valueOf(newMin), "ts", System.currentTimeMillis() / 1000);
        });
    }

    // ---------------------------------------------------------------- follow

    void registerFollow(StubServer s) {
        s.route("*", "api.service.example/follow/follow_batch", req -> {
            Long uid = signedIn(s, req);
            if (uid == null) {
                return StubServer.map("result", "fail", "code", "not_login");
            }
            List<Object> uids = listParam(req, "uid_list");
            for (Object o : uids) {
                long target = toLong(o);
                if (target == uid) {
                    return StubServer.map("result", "fail", "code", "follow_self");
                }
            }
            for (Object o : uids) {
                long target = toLong(o);
                if (!follows(s, uid, target)) {
                    s.table("home_follows").add(StubServer.map("userid", uid, "follow_uid", target,
                            "model", req.param("model", "")));
                }
            }
            s.save();
            return StubServer.map("result", "ok");
        });
        s.route("*", "api.service.example/follow/uid_list", req -> {
            Long uid = signedIn(s, req);
            if (uid == null) {
                return StubServer.map("result", "not_login");
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> f : s.table("home_follows")) {
                if (toLong(f.get("userid")) == uid) {
                    list.add(toLong(f.get("follow_uid")));
                }
            }
            return StubServer.map("result", "ok", "list", list);
        });
        // The follow tab: the followed publishers' short videos newest first, paged after the
        // cursor feed id; recommended feeds from everyone; recommended users nobody here follows.
        s.route("*", "api.service.example/follow/feed_list", req -> {
            Long uid = signedIn(s, req);
            if (uid == null) {
                return StubServer.map("result", "not_login");
            }
            List<Map<String, Object>> feeds = new ArrayList<>();
            for (Map<String, Object> v : s.table("home_short_videos")) {
                if (follows(s, uid, toLong(v.get("publisher_id")))) {
                    feeds.add(feed(s, v));
                }
            }
            return feedPage(feeds, req.param("cursor", ""), (int) toLong(req.param("size", "10")));
        });
        s.route("*", "api.service.example/follow/recommend_feed", req -> {
            List<Map<String, Object>> feeds = new ArrayList<>();
            for (Map<String, Object> v : s.table("home_short_videos")) {
                feeds.add(feed(s, v));
            }
            return feedPage(feeds, "", 10);
        });
        s.route("*", "api.service.example/follow/recommend_groups", req -> {
            Long uid = signedIn(s, req);
            List<Object> users = new ArrayList<>();
            // the publishers: accounts with a publisher kind
            for (Map<String, Object> p : s.table("accounts")) {
                long target = toLong(p.get("userid"));
                if (p.get("kind") != null && (uid == null || (target != uid && !follows(s, uid, target)))) {
                    users.add(userInfo(s, target));
                }
            }
            List<Object> groups = new ArrayList<>();
            if (!users.isEmpty()) {
                groups.add(StubServer.map("title", "推荐关注", "users", users));
            }
            return StubServer.map("result", "ok", "groups", groups);
        });
        s.route("*", "api.service.example/feedback/v1/negative", req -> {
            Map<String, Object> row = StubServer.map("body", req.json());
            Long uid = signedIn(s, req);
            row.put("userid", uid == null ? 0 : uid);
            s.table("home_negative_feedback").add(row);
            s.save();
            return StubServer.map("result", "ok");
        });
    }

    // ---------------------------------------------------------------- comments, likes, shares

    void registerInteraction(StubServer s) {
        s.route("*", "api-service.example/comment/api/send", req -> {
            Long uid = signedIn(s, req);
            if (uid == null) {
                return StubServer.map("result", "not_login", "code", 401);
            }
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                return StubServer.map("result", "empty_content", "code", 400);
            }
            long id = nextId(s.table("home_comments"), "id", 1000);
            s.table("home_comments").add(StubServer.map("id", id, "type", req.intParam("type", 0),
                    "gcid", req.param("gcid", ""), "source_id", req.param("source_id", ""), "content", content,
                    "user_id", uid, "target_comment_id", toLong(req.param("target_comment_id", "-1")),
                    "time", System.currentTimeMillis()));
            s.save();
            return StubServer.map("result", "ok", "comment_id", id);
        });
        // Deletes a comment: its author's own only.
        s.route("*", "api-service.example/comment/api/delete", req -> {
            Long uid = signedIn(s, req);
            Map<String, Object> c = find(s.table("home_comments"), "id", req.param("comment_id", ""));
            if (c == null) {
                return StubServer.map("result", "not_found", "code", 404);
            }
            if (uid == null || toLong(c.get("user_id")) != uid) {
                return StubServer.map("result", "permission_denied", "code", 403);
            }
            s.table("home_comments").remove(c);
            s.save();
            return StubServer.map("result", "ok");
        });
        s.route("*", "api-service.example/like/api/like", req -> like(s, req, true));
        s.route("*", "api-service.example/like/api/cancel", req -> like(s, req, false));
        s.route("*", "api-service.example/like/api/liked_videos", req -> {
            long uid = toLong(req.param("uid", "0"));
            long cursor = toLong(req.param("cursor", "0"));
            List<Object> list = new ArrayList<>();
            List<Map<String, Object>> likes = new ArrayList<>(s.table("home_likes"));
            likes.sort((a, b) -> Long.compare(toLong(b.get("time")), toLong(a.get("time"))));
            for (Map<String, Object> l : likes) {
                long time = toLong(l.get("time")) / 1000;
                if (toLong(l.get("userid")) != uid || toLong(l.get("res_type")) != 1 || (cursor > 0 && time >= cursor)) {
                    continue;
                }
                Map<String, Object> video = find(s.table("home_short_videos"), "movieid", String.valueOf(l.get("res_id")));
                if (video != null && list.size() < 20) {
                    Map<String, Object> item = StubServer.map();
                    item.putAll(video);
                    item.put("timestamp", time);
                    item.put("like_count", likeCount(s, String.valueOf(l.get("res_id")), 1, toLong(video.get("like_count"))));
                    list.add(item);
                }
            }
            return StubServer.map("result", "ok", "list", list);
        });
        s.route("*", "api-service.example/share/api/report", req -> {
            Long uid = signedIn(s, req);
            s.table("home_shares").add(StubServer.map("res_id", req.param("res_id", ""), "res_type",
                    req.intParam("res_type", 0), "id", req.param("id", ""), "userid", uid == null ? 0 : uid));
            s.save();
            return StubServer.map("result", "ok", "share_count", shareCount(s, req.param("res_id", "")));
        });
    }

    Object like(StubServer s, StubServer.Req req, boolean like) {
        Long uid = signedIn(s, req);
        String resId = req.param("res_id", "");
        int resType = req.intParam("res_type", 1);
        if (resId.isEmpty()) {
            return StubServer.map("result", "fail", "msg", "no res_id");
        }
        long who = uid == null ? 0 : uid;
        boolean had = s.table("home_likes").removeIf(l -> toLong(l.get("userid")) == who
                && resId.equals(String.valueOf(l.get("res_id"))) && toLong(l.get("res_type")) == resType);
        if (like) {
            s.table("home_likes").add(StubServer.map("userid", who, "res_id", resId, "res_type", resType,
                    "time", System.currentTimeMillis()));
        }
        s.save();
        if (!like && !had) {
            return StubServer.map("result", "fail", "msg", "not_liked");
        }
        return StubServer.map("result", "ok", "like_count", likeCount(s, resId, resType, 0));
    }

    // ---------------------------------------------------------------- albums

    void registerAlbum(StubServer s) {
        s.route("GET", "api-service.example/album/api/detail", req -> {
            Map<String, Object> album = find(s.table("home_albums"), "id", req.param("album_id", ""));
            if (album == null) {
                return StubServer.map("result", "not_found");
            }
            Long uid = signedIn(s, req);
            Map<String, Object> info = StubServer.map();
            info.putAll(album);
            String id = String.valueOf(album.get("id"));
            info.put("like_count", likeCount(s, id, 10, toLong(album.get("like_count"))));
            info.put("is_liked", uid != null && liked(s, uid, id, 10) ? 1 : 0);
            info.put("comment_count", toLong(album.get("comment_count")) + commentCount(s, id));
            info.put("share_count", toLong(album.get("share_count")) + shareCount(s, id));
            return StubServer.map("result", "ok", "data", StubServer.map("album_info", info,
                    "user_info", userInfo(s, toLong(album.get("user_id")))));
        });
        s.route("*", "api-service.example/album/api/delete", req -> {
            Long uid = signedIn(s, req);
            Map<String, Object> album = find(s.table("home_albums"), "id", req.param("album_id", ""));
            if (album == null) {
                return StubServer.map("result", "not_found");
            }
            if (uid == null || toLong(album.get("user_id")) != uid) {
                return StubServer.map("result", "permission_denied");
            }
            album.put("status", 4);
            s.save();
            return StubServer.map("result", "ok");
        });
    }

    // ---------------------------------------------------------------- film reviews

    void registerCinecism(StubServer s) {
        s.route("GET", "api-service.example/cinecism/info", req -> {
            Map<String, Object> c = find(s.table("home_cinecisms"), "id", req.param("id", ""));
            if (c == null) {
                return StubServer.map("result", "not_found");
            }
            return StubServer.map("result", "ok", "cinecism_info", cinecismInfo(s, req, c),
                    "user_info", userInfo(s, toLong(c.get("author_id"))));
        });
        s.route("*", "api.example/tab/api/recommend/list", req ->
                StubServer.map("code", 200, "list", s.table("home_banners")));
        s.route("*", "api.example/tab/api/hot/list", req ->
                StubServer.map("code", 200, "list", s.table("home_hot_movies")));
        s.route("*", "static.example/json/review_circle_config.json", req ->
                StubServer.map("hots", s.table("home_circles")));
        s.route("*", "api.example/cinecismfusion/v3/cinecism_rcmd", req -> {
            // Each call gives the next "size" entries of the feed for this user, starting over at the end.
            int size = req.intParam("size", 10);
            Long who = signedIn(s, req);
            String reader = who == null ? "anonymous" : String.valueOf(who);
            Map<String, Object> cursors = s.object("home_cinecism_cursor");
            int from = (int) toLong(cursors.get(reader));
            if (from >= s.table("home_cinecism_feed").size()) {
                from = 0;
            }
            List<Object> data = new ArrayList<>();
            List<Map<String, Object>> feed = s.table("home_cinecism_feed");
            for (int i = from; i < feed.size() && data.size() < size; i++) {
                Map<String, Object> entry = feed.get(i);
                Map<String, Object> item = StubServer.map("res_type", entry.get("res_type"));
                if ("cinecism".equals(entry.get("res_type"))) {
                    Map<String, Object> c = find(s.table("home_cinecisms"), "id", String.valueOf(entry.get("res_id")));
                    if (c == null) {
                        continue;
                    }
                    item.put("res_info", cinecismInfo(s, req, c));
                    item.put("user_info", userInfo(s, toLong(c.get("author_id"))));
                } else if ("short_video".equals(entry.get("res_type")) && entry.get("res_info") == null) {
                    // A short video of the store, with its counts as they are now.
                    Map<String, Object> v = find(s.table("home_short_videos"), "movieid", String.valueOf(entry.get("res_id")));
                    if (v == null) {
                        continue;
                    }
                    item.put("res_info", shortVideoInfo(s, req, v));
                    item.put("user_info", userInfo(s, toLong(v.get("publisher_id"))));
                } else {
                    item.put("res_info", entry.get("res_info"));
                    item.put("user_info", entry.get("user_info"));
                }
                data.add(item);
            }
            int next = Math.min(feed.size(), from + size);
            cursors.put(reader, next);
            s.save();
            return StubServer.map("result", "ok", "data", data, "has_more", next < feed.size());
        });
    }

    Map<String, Object> cinecismInfo(StubServer s, StubServer.Req req, Map<String, Object> c) {
        Map<String, Object> info = StubServer.map();
        info.putAll(c);
        String id = String.valueOf(c.get("id"));
        Long uid = signedIn(s, req);
        info.put("like_count", likeCount(s, id, 8, toLong(c.get("like_count"))));
        info.put("is_liked", uid != null && liked(s, uid, id, 8) ? 1 : 0);
        info.put("share_count", toLong(c.get("share_count")) + shareCount(s, id));
        info.put("comment_count", toLong(c.get("comment_count")) + commentCount(s, id));
        return info;
    }

    /** A stored short video in the feed's video shape (BaseVideoInfo), likes and shares counted. */
    Map<String, Object> shortVideoInfo(StubServer s, StubServer.Req req, Map<String, Object> v) {
        String id = String.valueOf(v.get("movieid"));
        Long uid = signedIn(s, req);
        return StubServer.map("video_id", id, "gcid", v.get("gcid"), "title", v.get("title"),
                "cover_url", v.get("poster"), "play_url", v.get("play_url"), "duration", v.get("duration"),
                "publisher_id", v.get("publisher_id"), "play_count", v.get("play_count"),
                "like_count", likeCount(s, id, 1, toLong(v.get("like_count"))),
                "has_liked", uid != null && liked(s, uid, id, 1) ? 1 : 0,
                "share_count", shareCount(s, id), "comment_count", commentCount(s, id));
    }

    // ---------------------------------------------------------------- movies and short comments

    void registerMovie(StubServer s) {
        // one short video with its publisher (the detail page of a shared link), and the film it is from
        s.route("GET", "api-service.example/video/api/detail", req -> {
            Map<String, Object> v = find(s.table("home_short_videos"), "movieid", req.param("video_id", ""));
            if (v == null) {
                return StubServer.map("result", "not_found");
            }
            return StubServer.map("result", "ok", "data", StubServer.map("video_info", shortVideoInfo(s, req, v),
                    "user_info", userInfo(s, toLong(v.get("publisher_id")))));
        });
        s.route("*", "api-service.example/xlppc.cinecismfusion.api/v3/movie_relate_by_short_video", req -> {
            Map<String, Object> v = find(s.table("home_short_videos"), "movieid", req.param("video_id", ""));
            Map<String, Object> movie = v == null ? null : find(s.table("home_movies"), "id", String.valueOf(v.get("media_id")));
            if (movie == null) {
                return StubServer.map("result", "not_found");
            }
            return StubServer.map("result", "ok", "data", StubServer.map("media_info", movie.get("media_info"),
                    "movie_score", scoreInfo(s, String.valueOf(movie.get("id")), movie)));
        });
        s.route("GET", "api.example/cinecismfusion.api/v3/movie/*", req -> {
            String id = req.path.substring(req.path.lastIndexOf('/') + 1);
            Map<String, Object> movie = find(s.table("home_movies"), "id", id);
            if (movie == null) {
                return StubServer.map("result", "not_found");
            }
            Long uid = signedIn(s, req);
            int state = -1;
            for (Map<String, Object> c : s.table("home_short_comments")) {
                if (uid != null && toLong(c.get("user_id")) == uid && id.equals(String.valueOf(c.get("media_id")))) {
                    state = (int) toLong(c.get("attitude"));
                }
            }
            return StubServer.map("result", "ok", "data", StubServer.map("media_info", movie.get("media_info"),
                    "score_info", scoreInfo(s, id, movie), "recommend_state", state));
        });
        s.route("GET", "api.example/xlppc.shortcomment.api/comments/list", req -> {
            String mediaId = req.param("media_id", "");
            int page = req.intParam("page", 1);
            int size = req.intParam("per_page", 20);
            Long uid = signedIn(s, req);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> c : s.table("home_short_comments")) {
                if (mediaId.equals(String.valueOf(c.get("media_id")))) {
                    all.add(c);
                }
            }
            all.sort((a, b) -> Long.compare(toLong(b.get("time")), toLong(a.get("time"))));
            List<Object> comments = new ArrayList<>();
            for (Map<String, Object> c : StubServer.page(all, page, size)) {
                String cid = String.valueOf(toLong(c.get("id")));
                Map<String, Object> comment = StubServer.map();
                comment.putAll(c);
                comment.put("like_count", likeCount(s, cid, 20, toLong(c.get("like_count"))));
                comments.add(StubServer.map("comment", comment, "attitude", c.get("attitude"),
                        "is_liked", uid != null && liked(s, uid, cid, 20),
                        "user_info", userInfo(s, toLong(c.get("user_id")))));
            }
            return StubServer.map("result", "ok", "list", comments, "total", all.size());
        });
        s.route("*", "api.example/xlppc.shortcomment.api/comment", req -> {
            Long uid = signedIn(s, req);
            if (uid == null) {
                return StubServer.map("result", "not_login");
            }
            String mediaId = req.param("media_id", "");
            String content = req.param("content", "").trim();
            if (find(s.table("home_movies"), "id", mediaId) == null) {
                return StubServer.map("result", "not_found");
            }
            if (content.length() < 10) {
                return StubServer.map("result", "content_too_short");
            }
            for (Map<String, Object> c : s.table("home_short_comments")) {
                if (toLong(c.get("user_id")) == uid && mediaId.equals(String.valueOf(c.get("media_id")))) {
                    return StubServer.map("result", "exists");
                }
            }
            long id = nextId(s.table("home_short_comments"), "id", 5000);
            Map<String, Object> c = StubServer.map("id", id, "media_id", mediaId, "user_id", uid, "content", content,
                    "attitude", req.intParam("attitude", 1), "like_count", 0, "time", System.currentTimeMillis());
            s.table("home_short_comments").add(c);
            s.save();
            return StubServer.map("result", "ok", "comment", c);
        });
        s.route("*", "api.example/xlppc.shortcomment.api/comment/update", req -> {
            Long uid = signedIn(s, req);
            Map<String, Object> c = find(s.table("home_short_comments"), "id", req.param("id", ""));
            if (c == null || uid == null || toLong(c.get("user_id")) != uid) {
                return StubServer.map("result", uid == null ? "not_login" : "not_found");
            }
            c.put("content", req.param("content", String.valueOf(c.get("content"))));
            c.put("attitude", req.intParam("attitude", (int) toLong(c.get("attitude"))));
            s.save();
            return StubServer.map("result", "ok", "comment", c);
        });
        s.route("GET", "api-service.example/xlppc.shortcomment.api/comment", req -> {
            Long uid = signedIn(s, req);
            String mediaId = req.param("media_id", "");
            for (Map<String, Object> c : s.table("home_short_comments")) {
                if (uid != null && toLong(c.get("user_id")) == uid && mediaId.equals(String.valueOf(c.get("media_id")))) {
                    return StubServer.map("result", "ok", "comment", c);
                }
            }
            return StubServer.map("result", "ok");
        });
        s.route("*", "api-service.example/xlppc.shortcomment.api/comment/favorite", req -> {
            Long uid = signedIn(s, req);
            if (uid == null) {
                return StubServer.map("result", "not_login");
            }
            String id = req.param("comment_id", "");
            if (find(s.table("home_short_comments"), "id", id) == null) {
                return StubServer.map("result", "not_found");
            }
            if (liked(s, uid, id, 20)) {
                return StubServer.map("result", "exists");
            }
            s.table("home_likes").add(StubServer.map("userid", uid, "res_id", id, "res_type", 20,
                    "time", System.currentTimeMillis()));
            s.save();
            return StubServer.map("result", "ok");
        });
        s.route("*", "api-service.example/xlppc.shortcomment.api/comment/del", req -> {
            Long uid = signedIn(s, req);
            String id = req.param("id", "");
            Map<String, Object> c = find(s.table("home_short_comments"), "id", id);
            if (c == null) {
                return StubServer.map("result", "not_found");
            }
            if (uid == null || toLong(c.get("user_id")) != uid) {
                return StubServer.map("result", "permission_denied");
            }
            s.table("home_short_comments").remove(c);
            s.save();
            return StubServer.map("result", "ok");
        });
        s.route("*", "api.example/xlppc.shortcomment.api/movie-score/*", req -> {
            Long uid = signedIn(s, req);
            if (uid == null) {
                return StubServer.map("result", "not_login");
            }
            String id = req.path.substring(req.path.lastIndexOf('/') + 1);
            if (id.isEmpty()) {
                id = req.param("media_id", "");
            }
            String movieId = id;
            s.table("home_movie_scores").removeIf(x -> toLong(x.get("userid")) == uid && movieId.equals(x.get("media_id")));
            s.table("home_movie_scores").add(StubServer.map("userid", uid, "media_id", movieId,
                    "user_evaluation", req.intParam("user_evaluation", 0)));
            s.save();
            return StubServer.map("result", "ok");
        });
        s.route("*", "api.example/xlppc.shortcomment.api/related-movie", req -> {
            // the film's related films (its "related_movies"), the page asked for (counted from 0)
            Map<String, Object> movie = find(s.table("home_movies"), "id", req.param("movie_id", ""));
            List<Object> related = movie != null && movie.get("related_movies") instanceof List
                    ? (List<Object>) movie.get("related_movies") : new ArrayList<>();
            List<Object> list = new ArrayList<>();
            for (Object id : StubServer.page(related, req.intParam("page", 0) + 1, req.intParam("size", 8))) {
                Map<String, Object> m = find(s.table("home_movies"), "id", String.valueOf(id));
                if (m != null) {
                    list.add(StubServer.map("movie_info", m.get("media_info"),
                            "movie_score", scoreInfo(s, String.valueOf(id), m)));
                }
            }
            return StubServer.map("result", "ok", "movie_list", list);
        });
        s.route("GET", "api.example/xlppc.shortvideomovierel.api/short_videos_find_by_movie", req -> {
            String mediaId = req.param("media_id", "");
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> v : s.table("home_short_videos")) {
                if (mediaId.equals(String.valueOf(v.get("media_id")))) {
                    data.add(StubServer.map("short_video", shortVideoInfo(s, req, v)));
                }
            }
            return StubServer.map("result", "ok", "data", data);
        });
        s.route("GET", "api.example/cinecism/api/v2/cinecism", req -> {
            // the film's published reviews, a page of per_page from page 1
            String mediaId = req.param("media_id", "");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> c : s.table("home_cinecisms")) {
                if (mediaId.equals(String.valueOf(c.get("movie_id"))) && toLong(c.get("status")) == 1) {
                    all.add(c);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : StubServer.page(all, req.intParam("page", 1), req.intParam("per_page", 10))) {
                list.add(StubServer.map("cinecism_info", cinecismInfo(s, req, c),
                        "user_info", userInfo(s, toLong(c.get("author_id")))));
            }
            return StubServer.map("result", "ok", "cinecism_list", list, "total", all.size());
        });
    }

    Map<String, Object> scoreInfo(StubServer s, String id, Map<String, Object> movie) {
        Map<String, Object> base = movie.get("score_info") instanceof Map
                ? (Map<String, Object>) movie.get("score_info") : StubServer.map();
        long worthy = toLong(base.get("worthy"));
        long unworthy = toLong(base.get("unworthy"));
        for (Map<String, Object> c : s.table("home_short_comments")) {
            if (id.equals(String.valueOf(c.get("media_id")))) {
                if (toLong(c.get("attitude")) == 1) {
                    worthy++;
                } else {
                    unworthy++;
                }
            }
        }
        double index = worthy + unworthy == 0 ? 0 : Math.round(100.0 * worthy / (worthy + unworthy)) / 10.0;
        return StubServer.map("movie_id", toLong(id), "worthy", worthy, "unworthy", unworthy, "popcorn_index", index);
    }

    // ---------------------------------------------------------------- circle posts

    void registerCircle(StubServer s) {
        s.route("GET", "api.example/xlppc.movie.bbs/api/post/query_post_info", req -> {
            Map<String, Object> p = post(s, req.param("circle_id", ""), req.param("post_id", ""));
            if (p == null) {
                return StubServer.map("result", "not_found");
            }
            Long uid = signedIn(s, req);
            Map<String, Object> info = StubServer.map();
            info.putAll(p);
            String pid = String.valueOf(p.get("post_id"));
            info.put("like_count", likeCount(s, pid, 30, toLong(p.get("like_count"))));
            info.put("is_liked", uid != null && liked(s, uid, pid, 30));
            info.put("comment_count", toLong(p.get("comment_count")) + replies(s, pid));
            return StubServer.map("result", "ok", "data", StubServer.map("post", info));
        });
        s.route("*", "api.example/xlppc.movie.bbs/api/post/like_post", req -> {
            Long uid = signedIn(s, req);
            if (uid == null) {
                return StubServer.map("result", "not_login");
            }
            Map<String, Object> p = post(s, req.param("circle_id", ""), req.param("post_id", ""));
            if (p == null) {
                return StubServer.map("result", "not_found");
            }
            String pid = String.valueOf(p.get("post_id"));
            if (liked(s, uid, pid, 30)) {
                return StubServer.map("result", "exists");
            }
            s.table("home_likes").add(StubServer.map("userid", uid, "res_id", pid, "res_type", 30,
                    "time", System.currentTimeMillis()));
            s.save();
            return StubServer.map("result", "ok");
        });
        s.route("*", "api.example/xlppc.movie.bbs/api/post/create_post", req -> {
            Long uid = signedIn(s, req);
            if (uid == null) {
                return StubServer.map("result", "not_login");
            }
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                return StubServer.map("result", "empty_content");
            }
            long id = nextId(s.table("home_posts"), "post_id", 7000);
            s.table("home_posts").add(StubServer.map("post_id", String.valueOf(id), "circle_id",
                    req.param("circle_id", ""), "master_id", req.param("master_id", ""), "content", content,
                    "author_id", uid, "like_count", 0, "comment_count", 0, "status", 1));
            s.save();
            return StubServer.map("result", "ok", "data", StubServer.map("post_id", String.valueOf(id)));
        });
        s.route("*", "api.example/xlppc.movie.bbs/api/post/delete_post", req -> deletePost(s, req, false));
        s.route("*", "api.example/xlppc.movie.bbs/api/post/admin_delete_post", req -> deletePost(s, req, true));
    }

    Object deletePost(StubServer s, StubServer.Req req, boolean admin) {
        Long uid = signedIn(s, req);
        Map<String, Object> p = post(s, req.param("circle_id", ""), req.param("post_id", ""));
        if (p == null) {
            return StubServer.map("result", "not_found");
        }
        boolean allowed = uid != null && (toLong(p.get("author_id")) == uid || (admin && isAdmin(s, uid, p)));
        if (!allowed) {
            return StubServer.map("result", "permission_denied");
        }
        s.table("home_posts").remove(p);
        s.save();
        return StubServer.map("result", "ok");
    }

    boolean isAdmin(StubServer s, long uid, Map<String, Object> post) {
        Map<String, Object> circle = find(s.table("home_circles"), "circle_id", String.valueOf(post.get("circle_id")));
        if (circle == null || !(circle.get("admins") instanceof List)) {
            return false;
        }
        for (Object a : (List<Object>) circle.get("admins")) {
            if (toLong(a) == uid) {
                return true;
            }
        }
        return false;
    }

    Map<String, Object> post(StubServer s, String circleId, String postId) {
        for (Map<String, Object> p : s.table("home_posts")) {
            if (postId.equals(String.valueOf(p.get("post_id"))) && (circleId.isEmpty() || circleId.equals(String.valueOf(p.get("circle_id"))))) {
                return p;
            }
        }
        return null;
    }

    long replies(StubServer s, String postId) {
        long n = 0;
        for (Map<String, Object> p : s.table("home_posts")) {
            if (postId.equals(String.valueOf(p.get("master_id")))) {
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- newcomer gift

    void registerWelfare(StubServer s) {
        s.route("*", "api.example/spice/api/newcomer", req -> {
            // the app's claim names its user in the body (uid), with no session cookie
            Long uid = signedIn(s, req);
            if (uid == null && toLong(req.param("uid", "0")) > 0) {
                uid = toLong(req.param("uid", "0"));
            }
            if (uid == null) {
                return StubServer.map("result", "fail", "error_code", 401);
            }
            if (gotGift(s, uid)) {
                return StubServer.map("result", "fail", "error_code", 1);
            }
            if (!isNewcomer(s, uid)) {
                return StubServer.map("result", "fail", "error_code", 102201);
            }
            s.table("home_newcomer_gifts").add(StubServer.map("userid", uid, "time", System.currentTimeMillis()));
            s.save();
            return StubServer.map("result", "ok", "error_code", 0);
        });
    }

    boolean isNewcomer(StubServer s, long uid) {
        for (Map<String, Object> a : s.table("accounts")) {
            if (toLong(a.get("userid")) == uid) {
                return !Boolean.TRUE.equals(a.get("bought"));
            }
        }
        return false;
    }

    boolean gotGift(StubServer s, long uid) {
        for (Map<String, Object> g : s.table("home_newcomer_gifts")) {
            if (toLong(g.get("userid")) == uid) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- helpers

    /** A short video as a follow feed row, with its publisher. */
    Map<String, Object> feed(StubServer s, Map<String, Object> v) {
        return StubServer.map("feed_id", "sv-" + v.get("movieid"),
                "user_info", userInfo(s, toLong(v.get("publisher_id"))), "res_type", "short_video",
                "res_info", StubServer.map("id", v.get("movieid"), "title", v.get("title"), "cover_url", v.get("poster")),
                "publish_time", toLong(v.getOrDefault("publish_time", 0)));
    }

    /** The rows after the cursor id (all when it is empty or unknown), at most size of them. */
    static Map<String, Object> feedPage(List<Map<String, Object>> feeds, String cursor, int size) {
        int start = 0;
        for (int i = 0; i < feeds.size(); i++) {
            if (String.valueOf(feeds.get(i).get("feed_id")).equals(cursor)) {
                start = i + 1;
            }
        }
        int end = Math.min(feeds.size(), start + Math.max(size, 1));
        return StubServer.map("result", "ok", "list", new ArrayList<Object>(feeds.subList(start, end)),
                "has_more", end < feeds.size());
    }

    /** The signed-in user of the request's "userid=..;sessionid=.." cookie, or null. */
    static Long signedIn(StubServer s, StubServer.Req req) {
        String uid = "";
        String sid = "";
        for (String part : req.headers.getOrDefault("cookie", "").split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("userid")) {
                uid = kv[1];
            } else if (kv.length == 2 && kv[0].equals("sessionid")) {
                sid = kv[1];
            }
        }
        if (sid.isEmpty()) {
            return null;
        }
        for (Map<String, Object> x : s.table("sessions")) {
            if (sid.equals(String.valueOf(x.get("sessionid"))) && toLong(x.get("userid")) == toLong(uid)) {
                return toLong(uid);
            }
        }
        return null;
    }

    Map<String, Object> userInfo(StubServer s, long uid) {
        for (Map<String, Object> a : s.table("accounts")) {
            if (toLong(a.get("userid")) == uid) {
                return StubServer.map("uid", String.valueOf(uid), "nickname", a.get("nickname"),
                        "portrait_url", a.get("avatar"), "kind", a.getOrDefault("kind", "per"), "pub_extra", a.get("pub_extra"));
            }
        }
        return StubServer.map("uid", String.valueOf(uid), "nickname", "", "portrait_url", "", "kind", "per");
    }

    boolean follows(StubServer s, long uid, long target) {
        for (Map<String, Object> f : s.table("home_follows")) {
            if (toLong(f.get("userid")) == uid && toLong(f.get("follow_uid")) == target) {
                return true;
            }
        }
        return false;
    }

    boolean liked(StubServer s, long uid, String resId, int resType) {
        for (Map<String, Object> l : s.table("home_likes")) {
            if (toLong(l.get("userid")) == uid && resId.equals(String.valueOf(l.get("res_id")))
                    && toLong(l.get("res_type")) == resType) {
                return true;
            }
        }
        return false;
    }

    long likeCount(StubServer s, String resId, int resType, long base) {
        long n = base;
        for (Map<String, Object> l : s.table("home_likes")) {
            if (resId.equals(String.valueOf(l.get("res_id"))) && toLong(l.get("res_type")) == resType) {
                n++;
            }
        }
        return n;
    }

    long shareCount(StubServer s, String resId) {
        long n = 0;
        for (Map<String, Object> x : s.table("home_shares")) {
            if (resId.equals(String.valueOf(x.get("res_id")))) {
                n++;
            }
        }
        return n;
    }

    long commentCount(StubServer s, String sourceId) {
        long n = 0;
        for (Map<String, Object> c : s.table("home_comments")) {
            if (sourceId.equals(String.valueOf(c.get("source_id")))) {
                n++;
            }
        }
        return n;
    }

    static Map<String, Object> find(List<Map<String, Object>> table, String key, String value) {
        for (Map<String, Object> row : table) {
            Object v = row.get(key);
            if (v != null && (value.equals(String.valueOf(v)) || (v instanceof Number && value.equals(String.valueOf(toLong(v)))))) {
                return row;
            }
        }
        return null;
    }

    static long nextId(List<Map<String, Object>> table, String key, long start) {
        long max = start;
        for (Map<String, Object> row : table) {
            max = Math.max(max, toLong(row.get(key)));
        }
        return max + 1;
    }

    static List<Object> listParam(StubServer.Req req, String name) {
        Object v = req.json().get(name);
        if (v instanceof List) {
            return (List<Object>) v;
        }
        List<Object> out = new ArrayList<>();
        String text = req.param(name, "");
        for (String part : text.replace("[", "").replace("]", "").split(",")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    static long toLong(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        try {
            return o == null ? 0 : Long.parseLong(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(String.valueOf(o).trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }
}
