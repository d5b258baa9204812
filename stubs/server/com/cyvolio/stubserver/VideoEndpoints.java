package com.cyvolio.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Video part: the media host that the players stream from (media.example/PATH: the bytes of the
 * clip of that path in "video_media", made from its seed, from the requested Range start to the
 * end), and the online-video plugin's API at api.video.example: the home cards
 * ("video_home_cards", as many as asked), the operation banners of a position ("video_banners"),
 * the cloud config ("video_cloud_config"), the watch history of a user ("video_history") and ad
 * feedback (stored in "video_ad_feedback"); and the video publish topics at api.vod.example (search by
 * title, hot topics by play count, from "video_topics"). Each media read is logged in "video_media_log".
 */
public final class VideoEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer s) {
        // the download player's anchor curve (api.example/active)
        AnchorRoutes.register(s);
        // Comments of one resource (short video, album, task), newest first, a page from cursor, a
        // reply with the comment it replies to; the comments are the ones home's comment/api/send
        // stores in "home_comments".
        s.route("GET", "api-service.example/comment/api/list", req -> {
            String source = req.param("source_id", "");
            int cursor = req.intParam("cursor", 0);
            int size = Math.max(1, req.intParam("size", 10));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> c : s.table("home_comments")) {
                if (source.equals(String.valueOf(c.get("source_id")))) {
                    all.add(c);
                }
            }
            all.sort((a, b) -> Long.compare(((Number) b.get("time")).longValue(), ((Number) a.get("time")).longValue()));
            List<Object> page = new ArrayList<>();
            for (int i = cursor; i < all.size() && page.size() < size; i++) {
                Map<String, Object> c = new java.util.HashMap<>(all.get(i));
                Map<String, Object> target = HomeEndpoints.find(s.table("home_comments"), "id",
                        String.valueOf(HomeEndpoints.toLong(c.get("target_comment_id"))));
                Map<String, Object> t = target == null ? null : new java.util.HashMap<>(target);
                long uid = HomeEndpoints.toLong(c.get("user_id"));
                for (Map<String, Object> u : s.table("accounts")) {
                    if (uid == HomeEndpoints.toLong(u.get("userid"))) {
                        c.put("user_name", u.get("nickname"));
                    }
                    if (t != null && HomeEndpoints.toLong(t.get("user_id")) == HomeEndpoints.toLong(u.get("userid"))) {
                        t.put("user_name", u.get("nickname"));
                    }
                }
                if (t != null) {
                    c.put("target_comments", java.util.Collections.singletonList(t));
                }
                page.add(c);
            }
            int next = cursor + page.size();
            return StubServer.map("result", "ok", "total", all.size(), "comments", page,
                    "cursor", next, "has_more", next < all.size());
        });
        s.route("GET", "media.example/*", req -> {
            String path = req.path.substring(req.path.indexOf('/', 1));
            for (Map<String, Object> clip : s.table("video_media")) {
                if (path.equals(clip.get("path"))) {
                    byte[] all = clipBytes(((Number) clip.get("size")).intValue(), ((Number) clip.get("seed")).intValue());
                    int from = rangeStart(req.headers.get("range"));
                    if (from > all.length) {
                        from = all.length;
                    }
                    byte[] out = new byte[all.length - from];
                    System.arraycopy(all, from, out, 0, out.length);
                    s.table("video_media_log").add(StubServer.map("path", path, "from", from, "size", out.length));
                    s.save();
                    return out;
                }
            }
            throw new IllegalArgumentException("no clip " + path);
        });
        s.route("*", "api.video.example/video/home/category", req -> {
            int num = req.intParam("num", 6);
            List<Map<String, Object>> cards = s.table("video_home_cards");
            return StubServer.map("homeCategory", new ArrayList<>(cards.subList(0, Math.max(0, Math.min(num, cards.size())))));
        });
        s.route("*", "api.video.example/video/op/list", req -> {
            String position = req.param("positionId", "");
            List<Object> banners = new ArrayList<>();
            for (Map<String, Object> b : s.table("video_banners")) {
                if (position.equals(String.valueOf(b.get("positionId")))) {
                    banners.add(b.get("banner"));
                }
            }
            return StubServer.map("data", banners, "hasMore", false);
        });
        s.route("*", "api.video.example/video/config/get", req ->
                StubServer.map("configStr", StubServer.GSON.toJson(integral(s.object("video_cloud_config")))));
        s.route("*", "api.video.example/video/history/list", req -> {
            String userId = req.param("userId", "");
            int num = req.intParam("num", 100);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> h : s.table("video_history")) {
                if ((userId.isEmpty() || userId.equals(String.valueOf(h.get("userId")))) && items.size() < num) {
                    items.add(h.get("history"));
                }
            }
            return StubServer.map("hasMore", false, "data", items);
        });
        s.route("POST", "api.vod.example/topic/search", req -> {
            String keyword = req.param("keyword", "").trim();
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> t : s.table("video_topics")) {
                if (!keyword.isEmpty() && String.valueOf(t.get("title")).contains(keyword)) {
                    found.add(integral(t));
                }
            }
            return StubServer.map("result", 0, "topics", found);
        });
        s.route("POST", "api.vod.example/topic/hot", req -> {
            List<Map<String, Object>> all = new ArrayList<>(s.table("video_topics"));
            all.sort((a, b) -> Double.compare(((Number) b.get("play_count")).doubleValue(), ((Number) a.get("play_count")).doubleValue()));
            List<Object> hot = new ArrayList<>();
            for (Map<String, Object> t : all.subList(0, Math.min(5, all.size()))) {
                hot.add(integral(t));
            }
            return StubServer.map("result", 0, "topics", hot);
        });
        s.route("*", "api.video.example/video/ad/feedback", req -> {
            s.table("video_ad_feedback").add(StubServer.map("adId", req.param("adId", ""), "adType", req.param("adType", ""),
                    "content", req.param("content", "")));
            s.save();
            return StubServer.map("result", 0);
        });
    }

    /** A copy of stored JSON with whole numbers as integers (the store reads every number as a double). */
    static Object integral(Object value) {
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
            return ((Double) value).longValue();
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new java.util.LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                copy.put(String.valueOf(e.getKey()), integral(e.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object o : (List<?>) value) {
                copy.add(integral(o));
            }
            return copy;
        }
        return value;
    }

    /** The clip's bytes: a simple generator from the seed, so any range can be checked. */
    public static byte[] clipBytes(int size, int seed) {
        byte[] out = new byte[size];
        int x = seed;
        for (int i = 0; i < size; i++) {
            x = x * 1103515245 + 12345;
            out[i] = (byte) (x >>> 16);
        }
        return out;
    }

    private static int rangeStart(String range) {
        if (range == null || !range.startsWith("bytes=")) {
            return 0;
        }
        String spec = range.substring(6);
        int dash = spec.indexOf('-');
        try {
            return Integer.parseInt(dash < 0 ? spec : spec.substring(0, dash));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
