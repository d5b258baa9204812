package com.cyvolio.stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Speed-up servers of com.cyvolio.vip.speed (team speed-up, speed control, speed trial). Their
 * protocol: the body goes AES/ECB-encrypted both ways, keyed by the first 16 characters of the
 * upper-case MD5 of client_name + client_version + session id + r (query parameters and the
 * session id that leads the Basic Authorization header).
 * Team speed-up: "team_members" holds who joined the team of which task (url or info hash) and how
 * (join, novice_join, cutline); "team_quota" the times each user may join and cut the line; a
 * novice join is only for a user who never joined. Speed control: "speed_list" and the VIP speed
 * keys, given only to users in "vip_speed_users" (none: the stand-in answers unpaid); VIP speed
 * tokens also to a signed-in member; team speed tokens ("/team_auth") to a user in the task's team
 * with the key its join gave. Trials: only
 * those in "speed_trials" (none unless a test adds one); their tokens come
 * from "/auth" with the trial key. Speed cards: only for users in "speed_cards" (none unless a test
 * adds one).
 */
public final class SpeedEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer s) {
        s.route("POST", "team.speed.example/team_speed/copywriting_config/", req -> reply(req, s.object("team_copywriting")));
        for (String type : new String[]{"join", "novice_join", "cutline"}) {
            s.route("POST", "team.speed.example/team_speed/" + type, req -> reply(req, join(s, body(req), type)));
        }
        s.route("POST", "team.speed.example/team_speed/quit", req -> {
            Map<String, Object> body = body(req);
            boolean removed = false;
            for (Iterator<Map<String, Object>> it = s.table("team_members").iterator(); it.hasNext(); ) {
                Map<String, Object> m = it.next();
                if (String.valueOf(body.get("user_id")).equals(m.get("user_id")) && task(body).equals(m.get("task"))) {
                    it.remove();
                    removed = true;
                }
            }
            s.save();
            return reply(req, removed ? StubServer.map("result", 0, "message", "ok")
                    : StubServer.map("result", 1, "message", "not in a team"));
        });
        s.route("POST", "speedcontrol.example/speed_list", req -> reply(req, s.object("speed_list")));
        s.route("POST", "speedcontrol.example/key", req -> {
            Map<String, Object> body = body(req);
            if (!contains(s.table("vip_speed_users"), session(req))) {
                return reply(req, StubServer.map("result", 403, "message", "not vip"));
            }
            List<Object> infos = new ArrayList<>();
            Object tasks = body.get("task_infos");
            for (Object t : tasks instanceof List ? (List<?>) tasks : new ArrayList<>()) {
                Object gcid = ((Map<?, ?>) t).get("gcid");
                infos.add(StubServer.map("gcid", gcid, "key", md5(session(req) + ":" + gcid)));
            }
            return reply(req, StubServer.map("result", 0, "task_infos", infos));
        });
        // Speed-up tokens (verify_type 1 vip, 2 trial): a trial token only with the trial key of a
        // trial in "speed_trials" for the task's gcid, a vip token only for a signed-in user (the
        // key of the session's sign-in) who is a member or in "vip_speed_users".
        s.route("POST", "speedcontrol.example/auth", req -> {
            Map<String, Object> body = body(req);
            int type = ((Number) body.getOrDefault("verify_type", 0)).intValue();
            Map<String, Object> user = signedIn(s, req);
            List<Object> tokens = new ArrayList<>();
            Object tasks = body.get("task_infos");
            for (Object t : tasks instanceof List ? (List<?>) tasks : new ArrayList<>()) {
                @SuppressWarnings("unchecked")
                Map<String, Object> task = (Map<String, Object>) t;
                Map<String, Object> trial = trial(s, session(req), task);
                boolean granted = type == 1 ? user != null && (MemberAdEndpoints.isVip(user) || contains(s.table("vip_speed_users"), session(req)))
                        : type == 2 && trial != null && String.valueOf(trial.get("key")).equals(body.get("token"));
                String token = md5(session(req) + ":" + task.get("gcid") + ":" + type);
                tokens.add(StubServer.map("task_id", task.get("task_id"), "file_index", task.getOrDefault("file_index", 0),
                        "token", token, "url", token, "verify_type", type, "result", granted ? 0 : 403, "expires_in", 600));
            }
            return reply(req, StubServer.map("result", 0, "tokens", tokens));
        });
        // Team tokens (verify_type 3): only for a user in the team of the task (team_members) whose
        // key is one that team's join gave.
        s.route("POST", "speedcontrol.example/team_auth", req -> {
            Map<String, Object> body = body(req);
            // the user id as the join kept it (a JSON number)
            String user = String.valueOf(Double.valueOf(session(req)));
            List<Object> tokens = new ArrayList<>();
            Object tasks = body.get("task_infos");
            for (Object t : tasks instanceof List ? (List<?>) tasks : new ArrayList<>()) {
                @SuppressWarnings("unchecked")
                Map<String, Object> task = (Map<String, Object>) t;
                Object hash = task.containsKey("infohash") ? task.get("infohash") : task.get("gcid");
                String team = task(StubServer.map("gcid_or_infohash", hash, "url", task.get("url")));
                int members = 0;
                boolean joined = false;
                for (Map<String, Object> m : s.table("team_members")) {
                    members += team.equals(m.get("task")) ? 1 : 0;
                    joined |= team.equals(m.get("task")) && user.equals(m.get("user_id"));
                }
                boolean granted = false;
                for (int n = 1; joined && n <= members; n++) {
                    granted |= md5(team + ":" + n).equals(body.get("token"));
                }
                String token = md5(session(req) + ":" + team + ":3");
                tokens.add(StubServer.map("task_id", task.get("task_id"), "file_index", task.getOrDefault("file_index", 0),
                        "token", token, "url", token, "verify_type", 3, "result", granted ? 0 : 403, "expires_in", 600));
            }
            return reply(req, StubServer.map("result", 0, "tokens", tokens));
        });
        // Speed cards: the tasks reported by a user with cards in "speed_cards" are unlocked.
        s.route("POST", "speedcard.example/speed_card/report", req -> {
            Map<String, Object> body = req.json();
            for (Map<String, Object> card : s.table("speed_cards")) {
                if (MemberAdEndpoints.sameId(req.param("userid", ""), card.get("userid"))) {
                    List<Object> unlocked = new ArrayList<>();
                    for (Object t : (List<?>) body.getOrDefault("tasks", new ArrayList<>())) {
                        unlocked.add(((Map<?, ?>) t).get("gcid"));
                    }
                    for (Object t : (List<?>) body.getOrDefault("bt_tasks", new ArrayList<>())) {
                        unlocked.add(((Map<?, ?>) t).get("infohash"));
                    }
                    return StubServer.map("result", 0, "card_count", card.get("count"), "expire_time", card.get("expire_time"),
                            "unlocked", unlocked);
                }
            }
            return StubServer.map("result", 0, "card_count", 0, "expire_time", 0, "unlocked", new ArrayList<>());
        });
        s.route("POST", "try.speed.example/try_config", req -> reply(req, s.object("try_config")));
        s.route("POST", "try.speed.example/speed_trial/query/", req -> {
            Map<String, Object> trial = trial(s, session(req), body(req));
            if (trial == null || ((Number) trial.get("left")).intValue() <= 0) {
                return reply(req, StubServer.map("result", 1, "message", "no trial"));
            }
            return reply(req, StubServer.map("result", 0, "trial_left_times", trial.get("left"),
                    "trial_used_times", trial.get("used"), "trial_key", trial.get("key"), "trial_type", trial.get("type"),
                    "speed_type", trial.getOrDefault("speed_type", 0)));
        });
    }

    private static Map<String, Object> join(StubServer s, Map<String, Object> body, String type) {
        String user = String.valueOf(body.get("user_id"));
        String task = task(body);
        int used = 0;
        int members = 0;
        boolean joined = false;
        boolean everJoined = false;
        for (Map<String, Object> m : s.table("team_members")) {
            if (user.equals(m.get("user_id"))) {
                everJoined = true;
                used += type.equals(m.get("type")) ? 1 : 0;
                joined |= task.equals(m.get("task"));
            }
            members += task.equals(m.get("task")) ? 1 : 0;
        }
        Number quota = (Number) s.object("team_quota").get(type.equals("cutline") ? "cut_line_times" : "team_times");
        int times = type.equals("novice_join") ? 1 : quota.intValue();
        if (!joined) {
            if (used >= times || (type.equals("novice_join") && everJoined)) {
                return StubServer.map("result", 1, "message", "no times left", "team_times", times, "team_left_times", 0);
            }
            s.table("team_members").add(StubServer.map("user_id", user, "task", task, "type", type));
            s.save();
            used++;
            members++;
        }
        return StubServer.map("result", 0, "message", "ok", "team_times", times, "team_left_times", times - used,
                "team_number", members, "key", md5(task + ":" + members));
    }

    private static Map<String, Object> trial(StubServer s, String user, Map<String, Object> body) {
        for (Map<String, Object> t : s.table("speed_trials")) {
            if (user.equals(t.get("user_id")) && String.valueOf(body.get("gcid")).equals(t.get("gcid"))) {
                return t;
            }
        }
        return null;
    }

    private static boolean contains(List<Map<String, Object>> users, String user) {
        for (Map<String, Object> u : users) {
            if (user.equals(String.valueOf(u.get("user_id")))) {
                return true;
            }
        }
        return false;
    }

    private static String task(Map<String, Object> body) {
        Object hash = body.get("gcid_or_infohash");
        return hash == null || "".equals(hash) ? String.valueOf(body.get("url")) : String.valueOf(hash);
    }

    /** The account whose session key (the second field of the Authorization header) the request carries; null for none. */
    private static Map<String, Object> signedIn(StubServer s, StubServer.Req req) {
        String[] auth = new String(Base64.getDecoder().decode(req.headers.getOrDefault("authorization", "").replaceFirst("^Basic ", "")),
                StandardCharsets.ISO_8859_1).split(":");
        for (Map<String, Object> x : s.table("sessions")) {
            if (auth.length > 1 && auth[1].equals(x.get("token")) && MemberAdEndpoints.sameId(auth[0], x.get("userid"))) {
                return AccountEndpoints.account(s, "userid", auth[0]);
            }
        }
        return null;
    }

    /** The session id: the first field of the Basic Authorization header. */
    private static String session(StubServer.Req req) {
        String auth = req.headers.getOrDefault("authorization", "");
        String text = new String(Base64.getDecoder().decode(auth.replaceFirst("^Basic ", "")), StandardCharsets.ISO_8859_1);
        return text.split(":")[0];
    }

    private static byte[] key(StubServer.Req req) {
        String text = md5(req.param("client_name", "") + req.param("client_version", "") + session(req) + req.param("r", ""));
        return text.toUpperCase().substring(0, 16).getBytes(StandardCharsets.UTF_8);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(StubServer.Req req) throws Exception {
        if (req.body.length == 0) {
            return StubServer.map();
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key(req), "AES"));
        return StubServer.GSON.fromJson(new String(cipher.doFinal(req.body), StandardCharsets.UTF_8), Map.class);
    }

    private static byte[] reply(StubServer.Req req, Map<String, Object> answer) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(req), "AES"));
        return cipher.doFinal(StubServer.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
