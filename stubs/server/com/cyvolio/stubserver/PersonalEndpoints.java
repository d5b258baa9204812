package com.cyvolio.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Personal and publisher part: the user-center configs (grids, fixed entries, events), daily sign-in
 * and scores, visits (count, list, log), publisher info, reports, the message-report service and
 * the topics server (info, follow/unfollow, followed list, feeds).
 * The signed-in user is read from the "userid" cookie the app's requests carry, or from a uid
 * parameter where the app sends one.
 */
public final class PersonalEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer s) {
        // ---- user center configs ----
        s.route("GET", "api.example/configuration/android/display_setting", req -> s.table("user_grids"));
        s.route("GET", "static.example/pss/static/app_fn_entry/fix_tab_config.json", req -> s.table("user_fixed_grids"));
        s.route("GET", "api.example/kingkong/activity", req -> StubServer.map("result", "ok", "data", s.table("user_events")));

        // ---- daily sign-in and scores ----
        s.route("*", "api.example/user_score/web_api/signed_info", req -> {
            long uid = longOf(req.param("uid", "0"));
            if (uid <= 0) {
                return StubServer.map("result", "error", "msg", "not logged in");
            }
            Map<String, Object> state = scoreState(s, uid);
            String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            int thisScore = 0;
            if (!today.equals(state.get("last_sign_day"))) {
                String yesterday = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(System.currentTimeMillis() - 86400000L));
                int continues = yesterday.equals(state.get("last_sign_day")) ? intOf(state.get("continues_sign")) + 1 : 1;
                thisScore = Math.min(continues, 7) * 5;
                state.put("continues_sign", continues);
                state.put("last_sign_day", today);
                state.put("total_score", intOf(state.get("total_score")) + thisScore);
                state.put("pending_sign", intOf(state.get("pending_sign")) + thisScore);
                s.save();
            }
            return StubServer.map("result", "ok", "data", StubServer.map("signed", 1, "continues_sign", state.get("continues_sign"),
                    "this_score", thisScore, "total_score", state.get("total_score")));
        });
        s.route("POST", "api.example/user_score/web_api/get_can_gettable_score", req -> {
            long uid = longOf(req.param("uid", "0"));
            if (uid <= 0) {
                return StubServer.map("result", "error", "msg", "not logged in");
            }
            Map<String, Object> state = scoreState(s, uid);
            return StubServer.map("result", "ok", "data", StubServer.map("comment", intOf(state.get("pending_comment")),
                    "follow", intOf(state.get("pending_follow")), "video", intOf(state.get("pending_video")),
                    "praise", intOf(state.get("pending_sign"))));
        });

        // ---- visits ----
        s.route("POST", "api-service.example/user_visits/client_visit/get_visit_log", req -> {
            long uid = longOf(req.param("uid", "0"));
            int count = 0;
            for (Map<String, Object> v : s.table("visits")) {
                if (longOf(v.get("uid")) == uid) {
                    count++;
                }
            }
            return StubServer.map("result", "ok", "info", StubServer.map(String.valueOf(uid), count));
        });
        s.route("POST", "api-service.example/user_visits/client_visit/get_visit_list_v3", req -> {
            long uid = longOf(req.param("uid", "0"));
            int cursor = (int) longOf(req.param("cursor", "0"));
            int size = Math.max(1, (int) longOf(req.param("offset", "10")));
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> v : s.table("visits")) {
                if (longOf(v.get("uid")) == uid) {
                    mine.add(v);
                }
            }
            mine.sort((a, b) -> Long.compare(longOf(b.get("visit_time")), longOf(a.get("visit_time"))));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> v : mine.subList(Math.min(cursor, mine.size()), Math.min(cursor + size, mine.size()))) {
                Map<String, Object> user = account(s, longOf(v.get("visitor_uid")));
                list.add(StubServer.map("uid", longOf(v.get("visitor_uid")), "nickname", user == null ? "" : user.get("nickname"),
                        "avatar", user == null ? "" : user.get("avatar"), "kind", "per", "visit_time", longOf(v.get("visit_time"))));
            }
            int next = Math.min(cursor + size, mine.size());
            return StubServer.map("result", "ok", "data", StubServer.map("list", list, "cursor", next, "has_more", next < mine.size()));
        });
        s.route("POST", "api-service.example/user_visits/client_visit/add_visit_log", req -> {
            long uid = longOf(req.param("uid", "0"));
            long visitor = longOf(req.param("visitor_uid", String.valueOf(cookieUid(req))));
            if (uid <= 0 || visitor <= 0 || uid == visitor) {
                return StubServer.map("result", "error", "info", "bad visit");
            }
            s.table("visits").add(StubServer.map("uid", uid, "visitor_uid", visitor, "visit_time", System.currentTimeMillis() / 1000L));
            s.save();
            return StubServer.map("result", "ok");
        });

        // ---- publisher info ----
        s.route("GET", "api-service.example/publisher/info", req -> {
            long uid = longOf(req.param("uid", "0"));
            Map<String, Object> user = account(s, uid);
            if (user == null) {
                return StubServer.map("result", "error", "info", "no such user");
            }
            int follows = 0;
            int fans = 0;
            // the follows of the app's follow service (the home feed's "home_follows")
            for (Map<String, Object> f : s.table("home_follows")) {
                if (longOf(f.get("userid")) == uid) {
                    follows++;
                }
                if (longOf(f.get("follow_uid")) == uid) {
                    fans++;
                }
            }
            return StubServer.map("result", "ok", "data", StubServer.map(
                    "user_info", StubServer.map("uid", String.valueOf(uid), "kind", "per", "nick_name", user.get("nickname"),
                            "portrait_url", user.get("avatar")),
                    "follow_info", StubServer.map("follow_count", follows, "fans_count", fans),
                    "replay_count", 0));
        });

        // ---- reports ----
        s.route("POST", "api-service.example/report/v1/submit", req -> {
            Map<String, Object> body = req.json();
            if (String.valueOf(body.getOrDefault("id", "")).isEmpty() || String.valueOf(body.getOrDefault("reason", "")).isEmpty()) {
                return StubServer.map("result", "error", "info", "id and reason needed");
            }
            Map<String, Object> row = new LinkedHashMap<>(body);
            row.put("time", System.currentTimeMillis() / 1000L);
            s.table("reports").add(row);
            s.save();
            return StubServer.map("result", "ok");
        });
        s.route("POST", "api.message-report.example/pepper/api/report*", req -> {
            Map<String, Object> row = new LinkedHashMap<>(req.json());
            String kind = req.path.substring(req.path.indexOf("/pepper/api/report") + "/pepper/api/report".length());
            row.put("kind", kind.isEmpty() ? "new_user" : kind.substring(1));
            if (longOf(row.get("user_id")) <= 0) {
                return StubServer.map("result", "error", "code", 401, "msg", "user_id needed");
            }
            s.table("message_reports").add(row);
            s.save();
            return StubServer.map("result", "ok");
        });

        // ---- system notices (per signed-in user, from the cookie) ----
        s.route("GET", "touch-vip-ssl.cyvolio.com/sl/msgcount", req -> {
            long uid = cookieUid(req);
            if (uid <= 0) {
                return StubServer.map("result", -100, "msg", "not logged in");
            }
            String status = req.param("status", "");
            int count = 0;
            Map<String, Object> latest = null;
            for (Map<String, Object> n : notices(s, uid)) {
                boolean read = reads(s, uid).contains(String.valueOf(n.get("msgid")));
                if (status.isEmpty() || ("0".equals(status) && !read) || ("1".equals(status) && read)) {
                    count++;
                    if (latest == null || longOf(n.get("addtime")) > longOf(latest.get("addtime"))) {
                        latest = n;
                    }
                }
            }
            return StubServer.map("result", 0, "msg", "ok", "data", StubServer.map("count", count,
                    "title", latest == null ? "" : latest.get("title"), "titleimg", latest == null ? "" : latest.get("image"),
                    "msgid", latest == null ? "" : latest.get("msgid")));
        });

        // ---- member "dynamic" messages of the signed-in user ----
        s.route("GET", "api.example/sl/dynamic", req -> {
            long uid = cookieUid(req);
            if (uid <= 0) {
                return StubServer.map("result", -100, "msg", "not logged in");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> d : s.table("member_dynamics")) {
                long to = longOf(d.get("uid"));
                if ((to == 0 || to == uid) && !cancelled(s, uid, String.valueOf(d.get("msgid")))) {
                    list.add(d);
                }
            }
            list.sort((a, b) -> Long.compare(longOf(b.get("timestamp")), longOf(a.get("timestamp"))));
            return StubServer.map("result", 0, "msg", "ok", "data", StubServer.map("dynamics", list));
        });
        s.route("GET", "api.example/sl/setcancel", req -> {
            long uid = cookieUid(req);
            String msgId = req.param("msgid", "");
            if (uid <= 0 || msgId.isEmpty()) {
                return StubServer.map("result", -101, "msg", "bad request");
            }
            if (!cancelled(s, uid, msgId)) {
                s.table("dynamic_cancels").add(StubServer.map("uid", uid, "msgid", msgId));
                s.save();
            }
            return StubServer.map("result", 0, "msg", "ok");
        });

        // ---- a publisher's published and dynamic history, paged by the cursor of the last entry ----
        s.route("GET", "api.example/ivideo_v4/user_publish_history", req -> historyPage(s, "publish_feeds", req));
        s.route("GET", "api.example/ivideo_v4/user_dynamic_history", req -> historyPage(s, "dynamic_feeds", req));
        s.route("POST", "api.example/ivideo_v4/delete_video", req -> {
            long uid = cookieUid(req);
            String id = req.param("id", "");
            if (uid <= 0) {
                return StubServer.map("result", "error", "info", "not logged in");
            }
            boolean removed = s.table("publish_feeds").removeIf(f -> longOf(f.get("uid")) == uid && "video".equals(f.get("res_type"))
                    && f.get("video_info") instanceof Map && id.equals(String.valueOf(((Map<?, ?>) f.get("video_info")).get("video_id"))));
            if (!removed) {
                return StubServer.map("result", "error", "info", "no such video of this user");
            }
            s.save();
            return StubServer.map("result", "ok");
        });

        // ---- private chat: messages stored in chat_messages; a dialog is the talk with one other
        // user, type 3 when the user follows the other one, else 2 (stranger); removed dialogs are
        // kept per user in chat_removed (time of removal) ----
        s.route("POST", "chat.example/chat/send", req -> {
            long uid = cookieUid(req);
            if (uid <= 0) {
                return StubServer.map("result", "error", "code", 401, "msg", "not logged in");
            }
            Map<String, Object> body = req.json();
            long to = longOf(body.get("to_uid"));
            String content = body.get("content") == null ? "" : String.valueOf(body.get("content"));
            if (to <= 0 || to == uid || account(s, to) == null) {
                return StubServer.map("result", "error", "code", 404, "msg", "no such user");
            }
            if (content.trim().isEmpty()) {
                return StubServer.map("result", "error", "code", 400, "msg", "empty message");
            }
            for (Map<String, Object> b : s.table("chat_blocks")) {
                if (longOf(b.get("uid")) == to && longOf(b.get("peer_uid")) == uid) {
                    return StubServer.map("result", "error", "code", 1004, "msg", "blocked by the user");
                }
            }
            long id = 1;
            for (Map<String, Object> m : s.table("chat_messages")) {
                id = Math.max(id, longOf(m.get("id")) + 1);
            }
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("id", id);
            msg.put("from_uid", uid);
            msg.put("to_uid", to);
            msg.put("type", (int) longOf(body.get("type") == null ? 1 : body.get("type")));
            msg.put("content", content);
            msg.put("created_at", System.currentTimeMillis() / 1000);
            msg.put("read", 0);
            s.table("chat_messages").add(msg);
            s.save();
            return StubServer.map("result", "ok", "data", chatMessage(s, msg));
        });
        s.route("GET", "chat.example/chat/messages", req -> {
            long uid = cookieUid(req);
            if (uid <= 0) {
                return StubServer.map("result", "error", "code", 401, "msg", "not logged in");
            }
            long peer = longOf(req.param("peer_uid", "0"));
            long before = longOf(req.param("before_id", "0"));
            int size = Math.max(1, (int) longOf(req.param("size", "20")));
            long removedAt = removedAt(s, uid, peer);
            List<Map<String, Object>> all = new ArrayList<>();
            boolean changed = false;
            for (Map<String, Object> m : s.table("chat_messages")) {
                if (inDialog(m, uid, peer) && longOf(m.get("created_at")) > removedAt) {
                    all.add(m);
                    if (longOf(m.get("to_uid")) == uid && longOf(m.get("read")) == 0) {
                        m.put("read", 1);
                        changed = true;
                    }
                }
            }
            if (changed) {
                s.save();
            }
            all.sort((a, b) -> Long.compare(longOf(b.get("id")), longOf(a.get("id"))));
            List<Object> page = new ArrayList<>();
            for (Map<String, Object> m : all) {
                if ((before <= 0 || longOf(m.get("id")) < before) && page.size() < size) {
                    page.add(chatMessage(s, m));
                }
            }
            int older = 0;
            for (Map<String, Object> m : all) {
                if (before <= 0 || longOf(m.get("id")) < before) {
                    older++;
                }
            }
            return StubServer.map("result", "ok", "data", StubServer.map("messages", page, "has_more", older > page.size()));
        });
        s.route("GET", "chat.example/chat/dialogs", req -> {
            long uid = cookieUid(req);
            if (uid <= 0) {
                return StubServer.map("result", "error", "code", 401, "msg", "not logged in");
            }
            int type = (int) longOf(req.param("type", "0"));
            long after = longOf(req.param("latest_time", "0"));
            long before = longOf(req.param("oldest_time", "0"));
            int size = Math.max(1, (int) longOf(req.param("size", "20")));
            List<Map<String, Object>> dialogs = chatDialogs(s, uid, type);
            List<Map<String, Object>> page = new ArrayList<>();
            int unread = 0;
            for (Map<String, Object> d : dialogs) {
                unread += (int) longOf(d.get("unread"));
                long t = longOf(((Map<?, ?>) d.get("last_message")).get("created_at"));
                if ((after <= 0 || t > after) && (before <= 0 || t < before) && page.size() < size) {
                    page.add(d);
                }
            }
            int skipped = 0;
            for (Map<String, Object> d : dialogs) {
                long t = longOf(((Map<?, ?>) d.get("last_message")).get("created_at"));
                if ((after <= 0 || t > after) && (before <= 0 || t < before)) {
                    skipped++;
                }
            }
            return StubServer.map("result", "ok", "data", StubServer.map("type", type, "dialogs", page,
                    "has_more", skipped > page.size(), "unread", unread));
        });
        s.route("GET", "chat.example/chat/unread", req -> {
            long uid = cookieUid(req);
            if (uid <= 0) {
                return StubServer.map("result", "error", "code", 401, "msg", "not logged in");
            }
            int unread = 0;
            for (Map<String, Object> d : chatDialogs(s, uid, (int) longOf(req.param("type", "0")))) {
                unread += (int) longOf(d.get("unread"));
            }
            return StubServer.map("result", "ok", "data", StubServer.map("unread", unread));
        });
        s.route("POST", "chat.example/chat/dialog/remove", req -> {
            long uid = cookieUid(req);
            if (uid <= 0) {
                return StubServer.map("result", "error", "code", 401, "msg", "not logged in");
            }
            long peer = longOf(req.json().get("peer_uid"));
            boolean any = false;
            for (Map<String, Object> m : s.table("chat_messages")) {
                any |= inDialog(m, uid, peer);
            }
            if (!any) {
                return StubServer.map("result", "error", "code", 404, "msg", "no such dialog");
            }
            s.table("chat_removed").removeIf(r -> longOf(r.get("uid")) == uid && longOf(r.get("peer_uid")) == peer);
            s.table("chat_removed").add(new LinkedHashMap<>(StubServer.map("uid", uid, "peer_uid", peer,
                    "removed_at", System.currentTimeMillis() / 1000)));
            s.save();
            return StubServer.map("result", "ok");
        });

        // ---- "my likes": liked review videos, newest first, by page ----
        s.route("GET", "api.example/ivideo_v4/user_liked_cinecisms", req -> {
            long uid = longOf(req.param("uid", "0"));
            int page = Math.max(0, (int) longOf(req.param("page", "0")));
            int size = Math.max(1, (int) longOf(req.param("size", "20")));
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> l : s.table("liked_cinecisms")) {
                if (longOf(l.get("uid")) == uid) {
                    mine.add(l);
                }
            }
            mine.sort((a, b) -> Long.compare(longOf(b.get("liked_time")), longOf(a.get("liked_time"))));
            List<Map<String, Object>> list = StubServer.page(mine, page + 1, size);
            return StubServer.map("result", "ok", "has_more", (page + 1) * size < mine.size(), "list", list);
        });

        // ---- topics ----
        s.route("*", "api.topics.example/xlppc.topicfollow.api/topic_info", req -> {
            String name = req.param("topic_name", "");
            Map<String, Object> topic = topic(s, name);
            if (topic == null) {
                return StubServer.map("result", "error", "info", "no such topic");
            }
            return StubServer.map("result", "ok", "is_follow", isFollowing(s, cookieUid(req), name), "topic_info", topic);
        });
        s.route("POST", "api.topics.example/xlppc.topicfollow.api/follow", req -> {
            long uid = cookieUid(req);
            String name = req.param("topic_name", "");
            if (uid <= 0 || topic(s, name) == null) {
                return StubServer.map("result", "error", "info", uid <= 0 ? "not logged in" : "no such topic");
            }
            if (!isFollowing(s, uid, name)) {
                s.table("topic_follows").add(StubServer.map("uid", uid, "topic_name", name, "time", System.currentTimeMillis() / 1000L));
                s.save();
            }
            return StubServer.map("result", "ok");
        });
        s.route("POST", "api.topics.example/xlppc.topicfollow.api/unfollow", req -> {
            long uid = cookieUid(req);
            String name = req.param("topic_name", "");
            if (uid <= 0) {
                return StubServer.map("result", "error", "info", "not logged in");
            }
            s.table("topic_follows").removeIf(f -> longOf(f.get("uid")) == uid && name.equals(f.get("topic_name")));
            s.save();
            return StubServer.map("result", "ok");
        });
        s.route("GET", "api.topics.example/xlppc.topicfollow.api/topic_square", req -> {
            String name = req.param("topic_name", "");
            int type = (int) longOf(req.param("type", "2"));
            List<Map<String, Object>> feeds = topicFeeds(s, name, type == 1);
            if (type == 1) {
                int offset = (int) longOf(req.param("offset_short_video", "0"));
                int next = Math.min(offset + 8, feeds.size());
                return StubServer.map("result", "ok", "start_time", longOf(req.param("start_time", String.valueOf(System.currentTimeMillis() / 1000L))),
                        "offset_short_video", next, "offset_site", 0, "offset_album", 0, "has_more", next < feeds.size(),
                        "list", feeds.subList(Math.min(offset, feeds.size()), next));
            }
            int cursor = (int) longOf(req.param("cursor", "0"));
            int next = Math.min(cursor + 8, feeds.size());
            return StubServer.map("result", "ok", "cursor", String.valueOf(next), "is_more", next < feeds.size(),
                    "list", feeds.subList(Math.min(cursor, feeds.size()), next));
        });
        s.route("*", "api.example/topicfollow.api/topic_list", req -> {
            String type = req.param("type", "hot");
            List<Map<String, Object>> list = new ArrayList<>();
            if ("follow".equals(type)) {
                long uid = longOf(req.param("user_id", String.valueOf(cookieUid(req))));
                for (Map<String, Object> f : s.table("topic_follows")) {
                    if (longOf(f.get("uid")) == uid) {
                        Map<String, Object> t = topic(s, String.valueOf(f.get("topic_name")));
                        if (t != null) {
                            list.add(t);
                        }
                    }
                }
            } else {
                list.addAll(s.table("topics"));
            }
            // The app's topic-list parsers read "list"; follow lists come in pages of offset/size.
            int offset = Math.min(list.size(), Math.max(0, (int) longOf(req.param("offset", "0"))));
            int end = Math.min(list.size(), offset + Math.max(1, (int) longOf(req.param("size", String.valueOf(Math.max(1, list.size()))))));
            List<Map<String, Object>> page = new ArrayList<>(list.subList(offset, end));
            return StubServer.map("result", "ok", "topic_list", page, "list", page, "has_more", end < list.size());
        });

        // ---- account region (the region picker saves province and city with the user's session) ----
        s.route("POST", "account.example/xluser/setuserinfo", req -> {
            Map<String, Object> a = MemberAdEndpoints.sessionUser(s, req.param("userid", ""), req.param("sessionid", ""));
            if (a == null) {
                return StubServer.map("result", 401, "msg", "session invalid");
            }
            String province = req.param("province", "");
            if (province.isEmpty()) {
                return StubServer.map("result", 400, "msg", "province missing");
            }
            long uid = longOf(a.get("userid"));
            s.table("user_addresses").removeIf(x -> longOf(x.get("uid")) == uid);
            s.table("user_addresses").add(StubServer.map("uid", uid, "province", province, "city", req.param("city", "")));
            s.save();
            return StubServer.map("result", 0, "province", province, "city", req.param("city", ""));
        });

        // ---- fans and follows of a publisher (the follow service's store, "home_follows") ----
        s.route("GET", "api-service.example/publisher/relation", req -> {
            long uid = longOf(req.param("uid", "0"));
            boolean fans = "fans".equals(req.param("type", "fans"));
            if (!fans && !"follows".equals(req.param("type", ""))) {
                return StubServer.map("result", "error", "info", "unknown type");
            }
            List<Long> ids = new ArrayList<>();
            for (Map<String, Object> f : s.table("home_follows")) {
                long from = longOf(f.get("userid"));
                long to = longOf(f.get("follow_uid"));
                if (fans ? to == uid : from == uid) {
                    ids.add(0, fans ? from : to);
                }
            }
            List<Object> list = new ArrayList<>();
            java.util.Set<Long> seen = new java.util.HashSet<>();
            for (Long id : ids) {
                Map<String, Object> user = account(s, id);
                if (seen.add(id)) {
                    list.add(StubServer.map("uid", String.valueOf(id), "kind", "per",
                            "nick_name", user == null ? "" : user.get("nickname"),
                            "portrait_url", user == null ? "" : user.get("avatar")));
                }
            }
            return StubServer.map("result", "ok", "list", list);
        });
    }

    private static List<Map<String, Object>> notices(StubServer s, long uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> n : s.table("notices")) {
            long to = longOf(n.get("uid"));
            if (to == 0 || to == uid) {
                list.add(n);
            }
        }
        return list;
    }

    private static boolean cancelled(StubServer s, long uid, String msgId) {
        for (Map<String, Object> c : s.table("dynamic_cancels")) {
            if (longOf(c.get("uid")) == uid && msgId.equals(String.valueOf(c.get("msgid")))) {
                return true;
            }
        }
        return false;
    }

    private static java.util.Set<String> reads(StubServer s, long uid) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (Map<String, Object> r : s.table("notice_reads")) {
            if (longOf(r.get("uid")) == uid) {
                ids.add(String.valueOf(r.get("msgid")));
            }
        }
        return ids;
    }

    /** Entries of a user, newest first; cursor 0 is the first page, else the entries older than it. */
    private static Map<String, Object> historyPage(StubServer s, String table, StubServer.Req req) {
        long uid = longOf(req.param("uid", "0"));
        long cursor = longOf(req.param("cursor", "0"));
        int size = Math.max(1, (int) longOf(req.param("size", "20")));
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> f : s.table(table)) {
            if (longOf(f.get("uid")) == uid) {
                mine.add(f);
            }
        }
        mine.sort((a, b) -> Long.compare(longOf(b.get("publish_time")), longOf(a.get("publish_time"))));
        Map<String, Object> user = account(s, uid);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : mine) {
            long time = longOf(f.get("publish_time"));
            if ((cursor == 0 || time < cursor) && list.size() < size) {
                Map<String, Object> entry = new LinkedHashMap<>(f);
                entry.put("cursor", time);
                entry.put("user_info", StubServer.map("uid", String.valueOf(uid), "kind", "per",
                        "nick_name", user == null ? "" : user.get("nickname"), "portrait_url", user == null ? "" : user.get("avatar")));
                list.add(entry);
            }
        }
        return StubServer.map("result", "ok", "total", mine.size(), "list", list);
    }

    private static Map<String, Object> scoreState(StubServer s, long uid) {
        Map<String, Object> all = s.object("user_scores");
        @SuppressWarnings("unchecked")
        Map<String, Object> state = (Map<String, Object>) all.computeIfAbsent(String.valueOf(uid), k -> new LinkedHashMap<String, Object>());
        return state;
    }

    private static Map<String, Object> account(StubServer s, long uid) {
        for (Map<String, Object> a : s.table("accounts")) {
            if (longOf(a.get("userid")) == uid) {
                return a;
            }
        }
        return null;
    }

    private static Map<String, Object> topic(StubServer s, String name) {
        for (Map<String, Object> t : s.table("topics")) {
            if (name.equals(t.get("topic_name"))) {
                return t;
            }
        }
        return null;
    }

    private static boolean isFollowing(StubServer s, long uid, String name) {
        if (uid <= 0) {
            return false;
        }
        for (Map<String, Object> f : s.table("topic_follows")) {
            if (longOf(f.get("uid")) == uid && name.equals(f.get("topic_name"))) {
                return true;
            }
        }
        return false;
    }

    /** The feed items of a topic, newest first (hot: most played first). */
    private static List<Map<String, Object>> topicFeeds(StubServer s, String name, boolean hot) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : s.table("topic_feeds")) {
            if (name.equals(f.get("topic_name"))) {
                list.add(f);
            }
        }
        if (hot) {
            list.sort((a, b) -> Long.compare(longOf(b.get("play_count")), longOf(a.get("play_count"))));
        } else {
            list.sort((a, b) -> Long.compare(longOf(b.get("publish_time")), longOf(a.get("publish_time"))));
        }
        return list;
    }

    private static boolean inDialog(Map<String, Object> m, long uid, long peer) {
        long from = longOf(m.get("from_uid"));
        long to = longOf(m.get("to_uid"));
        return (from == uid && to == peer) || (from == peer && to == uid);
    }

    private static long removedAt(StubServer s, long uid, long peer) {
        for (Map<String, Object> r : s.table("chat_removed")) {
            if (longOf(r.get("uid")) == uid && longOf(r.get("peer_uid")) == peer) {
                return longOf(r.get("removed_at"));
            }
        }
        return -1;
    }

    private static Map<String, Object> chatUser(StubServer s, long uid) {
        Map<String, Object> a = account(s, uid);
        return StubServer.map("uid", uid, "nickname", a == null ? "" : String.valueOf(a.get("nickname")),
                "avatar", a == null || a.get("avatar") == null ? "" : String.valueOf(a.get("avatar")));
    }

    private static Map<String, Object> chatMessage(StubServer s, Map<String, Object> m) {
        return StubServer.map("id", m.get("id"), "from", chatUser(s, longOf(m.get("from_uid"))),
                "to", chatUser(s, longOf(m.get("to_uid"))), "type", m.get("type"), "content", m.get("content"),
                "created_at", m.get("created_at"));
    }

    /** The dialogs of uid, newest first; type 0 means every type. */
    private static List<Map<String, Object>> chatDialogs(StubServer s, long uid, int type) {
        Map<Long, Map<String, Object>> latest = new LinkedHashMap<>();
        Map<Long, Integer> unread = new LinkedHashMap<>();
        for (Map<String, Object> m : s.table("chat_messages")) {
            long from = longOf(m.get("from_uid"));
            long to = longOf(m.get("to_uid"));
            if (from != uid && to != uid) {
                continue;
            }
            long peer = from == uid ? to : from;
            if (longOf(m.get("created_at")) <= removedAt(s, uid, peer)) {
                continue;
            }
            Map<String, Object> last = latest.get(peer);
            if (last == null || longOf(m.get("id")) > longOf(last.get("id"))) {
                latest.put(peer, m);
            }
            if (to == uid && longOf(m.get("read")) == 0) {
                unread.put(peer, unread.getOrDefault(peer, 0) + 1);
            }
        }
        List<Map<String, Object>> res = new ArrayList<>();
        for (Map.Entry<Long, Map<String, Object>> e : latest.entrySet()) {
            long peer = e.getKey();
            boolean follows = false;
            for (Map<String, Object> f : s.table("home_follows")) {
                follows |= longOf(f.get("userid")) == uid && longOf(f.get("follow_uid")) == peer;
            }
            int dialogType = follows ? 3 : 2;
            if (type != 0 && type != dialogType) {
                continue;
            }
            boolean blocking = false;
            for (Map<String, Object> b : s.table("chat_blocks")) {
                blocking |= longOf(b.get("uid")) == uid && longOf(b.get("peer_uid")) == peer;
            }
            res.add(StubServer.map("dialog_id", peer, "type", dialogType, "target", chatUser(s, peer),
                    "last_message", chatMessage(s, e.getValue()), "unread", unread.getOrDefault(peer, 0),
                    "blocking", blocking));
        }
        res.sort((a, b) -> Long.compare(longOf(((Map<?, ?>) b.get("last_message")).get("id")),
                longOf(((Map<?, ?>) a.get("last_message")).get("id"))));
        return res;
    }

    static long cookieUid(StubServer.Req req) {
        String cookie = req.headers.getOrDefault("Cookie", req.headers.getOrDefault("cookie", ""));
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("userid")) {
                return longOf(kv[1]);
            }
        }
        return 0;
    }

    static long longOf(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        try {
            return o == null ? 0 : (long) Double.parseDouble(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int intOf(Object o) {
        return (int) longOf(o);
    }
}
