package com.cyvolio.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Web-search part: search hot topics ("search_hot_topics"), the storage upload host standing in
 * for Qiniu ("qiniu_files", tokens in "upload_tokens"), the video publish API ("video_uploads",
 * "published_videos"), album publishing ("published_albums", with "publish_bans" and
 * "sensitive_words"), website links ("published_websites"), favourites cloud sync
 * ("cloud_collects"), the share server ("share_records", "share_links", "bird_keys"), plugin
 * downloads ("plugins"), push device updates ("push_devices") and QR sign-in confirmation
 * ("qr_logins").
 */
public final class WebSearchEndpoints implements StubServer.Endpoints {
    static final int ALBUMS_PER_MINUTE = 3;

    @Override
    public void register(StubServer s) {
        registerSearch(s);
        registerUpload(s);
        registerVideoPublish(s);
        registerAlbumPublish(s);
        registerWebsite(s);
        registerShare(s);
        registerPluginsAndPush(s);
    }

    // ---------------------------------------------------------------- search

    void registerSearch(StubServer s) {
        s.route("GET", "api-search.example/topicfollow/search_hot_topic_list", req -> {
            List<Map<String, Object>> topics = new ArrayList<>(s.table("search_hot_topics"));
            topics.sort((a, b) -> Double.compare(num(a.get("rank")), num(b.get("rank"))));
            return StubServer.map("result", "ok", "data", StubServer.map("topic_list", topics));
        });
    }

    // ---------------------------------------------------------------- storage upload (Qiniu stand-in)

    void registerUpload(StubServer s) {
        s.route("POST", "upload.qiniu.example/", req -> {
            String token = req.param("token", "");
            String key = req.param("key", "");
            if (!validToken(s, token)) {
                return StubServer.map("code", 401, "error", "bad token");
            }
            if (req.body.length == 0 || key.isEmpty()) {
                return StubServer.map("code", 400, "error", "empty file");
            }
            for (Map<String, Object> f : s.table("qiniu_files")) {
                if (key.equals(f.get("key"))) {
                    return StubServer.map("code", 614, "error", "file exists");
                }
            }
            String hash = Integer.toHexString(java.util.Arrays.hashCode(req.body));
            s.table("qiniu_files").add(StubServer.map("key", key, "size", req.body.length, "hash", hash, "token", token));
            s.save();
            return StubServer.map("key", key, "hash", hash);
        });
    }

    static boolean validToken(StubServer s, String token) {
        for (Map<String, Object> t : s.table("upload_tokens")) {
            if (token.equals(t.get("token"))) {
                return true;
            }
        }
        return false;
    }

    static String newToken(StubServer s, String scope, String user) {
        String token = scope + "-" + UUID.randomUUID();
        s.table("upload_tokens").add(StubServer.map("token", token, "scope", scope, "user_id", user,
                "created", System.currentTimeMillis()));
        return token;
    }

    // ---------------------------------------------------------------- video publish

    void registerVideoPublish(StubServer s) {
        s.route("POST", "api.publish.example/api/file/exists", req -> {
            String gcid = req.param("gcids", "");
            for (Map<String, Object> v : s.table("published_videos")) {
                if (gcid.equals(v.get("gcid"))) {
                    return StubServer.map("result", "ok", "exists", true);
                }
            }
            return StubServer.map("result", "ok", "exists", false);
        });
        s.route("POST", "api.publish.example/api/file/uploading", req -> {
            String gcid = req.param("gcids", "");
            for (Map<String, Object> u : s.table("video_uploads")) {
                if (gcid.equals(u.get("gcid")) && "uploading".equals(u.get("status"))) {
                    return StubServer.map("result", "ok", "uploading", true);
                }
            }
            return StubServer.map("result", "ok", "uploading", false);
        });
        s.route("POST", "api.publish.example/api/file/requestUpload", req -> {
            List<Object> files = jsonList(req.param("files", "[]"));
            if (files.isEmpty()) {
                return StubServer.map("result", "no_files");
            }
            Map<?, ?> file = (Map<?, ?>) files.get(0);
            String gcid = String.valueOf(file.get("gcid"));
            String token = newToken(s, "video", user(req));
            s.table("video_uploads").removeIf(u -> gcid.equals(u.get("gcid")));
            s.table("video_uploads").add(StubServer.map("gcid", gcid, "status", "uploading", "token", token,
                    "path", file.get("path"), "length", file.get("length"), "method", req.param("uploadMethod", "")));
            s.save();
            return StubServer.map("result", "ok", "data", StubServer.map("uploadToken", token, "bucket", "video/" + gcid));
        });
        s.route("POST", "api.publish.example/api/file/commit", req -> {
            List<Object> files = jsonList(req.param("files", "[]"));
            if (files.isEmpty()) {
                return StubServer.map("result", "no_files");
            }
            for (Object o : files) {
                Map<?, ?> file = (Map<?, ?>) o;
                String gcid = String.valueOf(file.get("gcid"));
                Map<String, Object> upload = null;
                for (Map<String, Object> u : s.table("video_uploads")) {
                    if (gcid.equals(u.get("gcid"))) {
                        upload = u;
                    }
                }
                if (upload == null || !stored(s, "video/" + gcid + "/")) {
                    return StubServer.map("result", "not_uploaded");
                }
                upload.put("status", "done");
                s.table("published_videos").add(StubServer.map("gcid", gcid, "title", file.get("title"),
                        "tag", file.get("tag"), "path", file.get("path"), "user_id", user(req),
                        "time", System.currentTimeMillis()));
            }
            s.save();
            return StubServer.map("result", "ok");
        });
    }

    static boolean stored(StubServer s, String keyPrefix) {
        for (Map<String, Object> f : s.table("qiniu_files")) {
            if (String.valueOf(f.get("key")).startsWith(keyPrefix)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- album publish

    void registerAlbumPublish(StubServer s) {
        s.route("*", "api.album-publish.example/album/api/qiniu/token", req ->
                StubServer.map("result", "ok", "token", newToken(s, "album", user(req))));
        s.route("POST", "api.album-publish.example/album/api/albums", req -> {
            Map<String, Object> body = req.json();
            String user = user(req);
            if (body.get("user_id") != null) {
                user = String.valueOf(body.get("user_id"));
            }
            for (Object ban : s.table("publish_bans")) {
                if (user.equals(String.valueOf(((Map<?, ?>) ban).get("user_id")))) {
                    return StubServer.map("result", "ban");
                }
            }
            String content = String.valueOf(body.getOrDefault("content", ""));
            for (Map<String, Object> w : s.table("sensitive_words")) {
                if (content.contains(String.valueOf(w.get("word")))) {
                    return StubServer.map("result", "contain sensitive word");
                }
            }
            long now = System.currentTimeMillis();
            int recent = 0;
            for (Map<String, Object> a : s.table("published_albums")) {
                if (user.equals(String.valueOf(a.get("user_id"))) && now - (long) num(a.get("time")) < 60_000L) {
                    recent++;
                }
            }
            if (recent >= ALBUMS_PER_MINUTE) {
                return StubServer.map("result", "operation too frequent");
            }
            Object photos = body.get("photos");
            if (!(photos instanceof List) || ((List<?>) photos).isEmpty()) {
                return StubServer.map("result", "no photos");
            }
            for (Object p : (List<?>) photos) {
                if (!stored(s, String.valueOf(((Map<?, ?>) p).get("gcid")))) {
                    return StubServer.map("result", "photo not uploaded");
                }
            }
            int id = s.table("published_albums").size() + 1;
            s.table("published_albums").add(StubServer.map("id", id, "user_id", user, "content", content,
                    "photos", photos, "time", now));
            s.save();
            return StubServer.map("result", "ok", "id", id);
        });
    }

    // ---------------------------------------------------------------- website links and favourites

    void registerWebsite(StubServer s) {
        s.route("POST", "api.website-publish.example/website/publish", req -> {
            String url = req.param("url", "");
            if (url.isEmpty()) {
                return StubServer.map("result", "no_url");
            }
            String user = user(req);
            if ("0".equals(user)) {
                return StubServer.map("result", "not_login");
            }
            String resId = "site_" + (s.table("published_websites").size() + 1);
            Map<String, Object> info = StubServer.map("res_id", resId, "site_id", resId, "title", req.param("title", url),
                    "desc", "", "url", url, "icon_url", req.param("icon_url", ""), "pic_url", req.param("icon_url", ""),
                    "like_count", 0, "comment_count", 0, "share_count", 0, "user_id", Long.parseLong(user),
                    "publish_time", System.currentTimeMillis());
            s.table("published_websites").add(info);
            s.save();
            return StubServer.map("result", "ok", "res_info", info);
        });
        s.route("POST", "api.website-publish.example/website/delete", req -> {
            String resId = req.param("res_id", "");
            String user = user(req);
            boolean removed = s.table("published_websites").removeIf(w -> resId.equals(w.get("res_id"))
                    && user.equals(String.valueOf((long) num(w.get("user_id")))));
            s.save();
            return StubServer.map("result", removed ? "ok" : "not_found");
        });
        s.route("POST", "api-collect.example/collect/sync", req -> {
            Map<String, Object> body = req.json();
            String user = String.valueOf(body.getOrDefault("user_id", "0"));
            if ("0".equals(user)) {
                return StubServer.map("result", "not_login");
            }
            Set<String> deletes = new LinkedHashSet<>();
            Object del = body.get("deletes");
            if (del instanceof List) {
                for (Object d : (List<?>) del) {
                    deletes.add(String.valueOf(d));
                }
            }
            List<Map<String, Object>> cloud = s.table("cloud_collects");
            cloud.removeIf(c -> user.equals(c.get("user_id")) && deletes.contains(String.valueOf(c.get("url"))));
            Object local = body.get("collects");
            if (local instanceof List) {
                for (Object o : (List<?>) local) {
                    Map<?, ?> c = (Map<?, ?>) o;
                    String url = String.valueOf(c.get("url"));
                    boolean known = false;
                    for (Map<String, Object> x : cloud) {
                        if (user.equals(x.get("user_id")) && url.equals(x.get("url"))) {
                            known = true;
                        }
                    }
                    if (!known) {
                        cloud.add(StubServer.map("user_id", user, "url", url, "title", c.get("title"),
                                "icon", c.get("icon"), "time", c.get("time")));
                    }
                }
            }
            s.save();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> x : cloud) {
                if (user.equals(x.get("user_id"))) {
                    mine.add(StubServer.map("url", x.get("url"), "title", x.get("title"), "icon", x.get("icon"), "time", x.get("time")));
                }
            }
            return StubServer.map("result", "ok", "collects", mine);
        });
    }

    // ---------------------------------------------------------------- share server

    void registerShare(StubServer s) {
        s.route("POST", "share-api.example/share_params", req -> {
            Map<String, Object> body = req.json();
            String key = Integer.toString(s.table("share_records").size() + 1000, 36);
            body.put("share_key", key);
            body.put("time", System.currentTimeMillis());
            s.table("share_records").add(body);
            s.table("share_links").add(StubServer.map("key", key, "url", body.get("url"),
                    "uid", String.valueOf(body.getOrDefault("user_id", "")), "type", body.get("type")));
            boolean redPacket = "video".equals(body.get("type")) && Boolean.TRUE.equals(s.object("red_packet_config").get("enabled"));
            s.save();
            return StubServer.map("result", "ok", "share_key", key, "red_packet", redPacket,
                    "red_packet_text", redPacket ? s.object("red_packet_config").getOrDefault("text", "") : "");
        });
        s.route("POST", "share-api.example/dlj_create", req -> {
            String url = String.valueOf(req.json().getOrDefault("url", ""));
            if (url.isEmpty()) {
                return StubServer.map("result", "no_url");
            }
            String key = Integer.toString(s.table("share_links").size() + 5000, 36);
            s.table("share_links").add(StubServer.map("key", key, "url", url, "uid", "", "type", "site"));
            s.save();
            return StubServer.map("result", "ok", "url", "https://share.example/s/" + key);
        });
        s.route("GET", "share.example/api/s/*", req -> {
            String rest = req.path.substring("/share.example/api/s/".length());
            String key = rest.endsWith("/url") ? rest.substring(0, rest.length() - 4) : rest;
            for (Map<String, Object> l : s.table("share_links")) {
                if (key.equals(l.get("key"))) {
                    return StubServer.map("result", "ok", "url", l.get("url"), "uid", l.get("uid"), "type", l.get("type"));
                }
            }
            return StubServer.map("result", "not_found");
        });
        s.route("POST", "share.example/api/bird_key", req -> {
            Map<String, Object> body = req.json();
            String url = String.valueOf(body.getOrDefault("url", ""));
            if (url.isEmpty()) {
                return StubServer.map("result", "no_url");
            }
            String key = "BK" + Integer.toString(s.table("bird_keys").size() + 100, 36).toUpperCase();
            s.table("bird_keys").add(StubServer.map("bird_key", key, "url", url, "uid", body.get("uid")));
            s.table("share_links").add(StubServer.map("key", key, "url", url, "uid", body.get("uid"), "type", "vest"));
            s.save();
            return StubServer.map("result", "ok", "bird_key", key);
        });
    }

    // ---------------------------------------------------------------- plugins, push, QR sign-in

    void registerPluginsAndPush(StubServer s) {
        s.route("GET", "plugin.example/plugins/*", req -> {
            String name = req.path.substring("/plugin.example/plugins/".length());
            String pkg = name.endsWith(".apk") ? name.substring(0, name.length() - 4) : name;
            for (Map<String, Object> p : s.table("plugins")) {
                if (pkg.equals(p.get("package"))) {
                    return ("PK\u0003\u0004 plugin " + pkg + " version " + p.get("version")).getBytes(StandardCharsets.UTF_8);
                }
            }
            throw new IllegalArgumentException("no plugin " + pkg);
        });
        s.route("POST", "api-push.example/push/update", req -> {
            Map<String, Object> body = req.json();
            String token = String.valueOf(body.getOrDefault("token", ""));
            if (token.isEmpty()) {
                throw new IllegalArgumentException("no_token");
            }
            Iterator<Map<String, Object>> it = s.table("push_devices").iterator();
            while (it.hasNext()) {
                if (token.equals(it.next().get("token"))) {
                    it.remove();
                }
            }
            body.put("time", System.currentTimeMillis());
            s.table("push_devices").add(body);
            s.save();
            return StubServer.map("result", "ok");
        });
        s.route("POST", "login.qrcode.example/confirm", req -> {
            String code = req.param("code", "");
            String user = String.valueOf(req.json().getOrDefault("user_id", "0"));
            for (Map<String, Object> q : s.table("qr_logins")) {
                if (code.equals(q.get("code")) && "waiting".equals(q.get("status"))) {
                    q.put("status", "confirmed");
                    q.put("user_id", user);
                    s.save();
                    return StubServer.map("result", "ok");
                }
            }
            return StubServer.map("result", "expired");
        });
    }

    // ---------------------------------------------------------------- helpers

    static String user(StubServer.Req req) {
        String uid = req.param("user_id", "");
        if (uid.isEmpty()) {
            for (String part : req.headers.getOrDefault("cookie", "").split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("userid")) {
                    uid = kv[1];
                }
            }
        }
        return uid.isEmpty() ? "0" : uid;
    }

    static double num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    static List<Object> jsonList(String text) {
        try {
            List<Object> list = new com.google.gson.Gson().fromJson(text, List.class);
            return list == null ? new ArrayList<>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }
}
