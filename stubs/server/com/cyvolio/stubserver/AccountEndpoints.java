package com.cyvolio.stubserver;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Core infrastructure part: the broadband speed-up (KuaiNiao accelerator) servers, and the account, pay and
 * anti-fraud hosts of the zenriro SDK.
 * Accelerator: kn-api.example/v2/node names this user's server (kn-node.example); on any host,
 * /v2/bandwidth, /v2/upgrade, /v2/keepalive and /v2/query_try_info work from "kn_lines" (the user's line, by
 * userid, "" = a line without an account) and "kn_sessions" (the running speed-ups: upgrade adds one,
 * keepalive needs one). Answers carry code 0 when done, another code when refused.
 * Account (xluser-ssl.example/xluser.core.login/v3/...): sendmailcode stores a 6-digit code with a token in
 * "verify_codes" (refused for a mail that already has an account), mailregister checks code and token and adds
 * the account to "accounts" (the app's one account table, shared with the member part: userid, account,
 * password, nickname ...; answering the new user with a session), login checks the account (its name, mail or
 * user id) and its password (the one sign-in service; a session is kept in "sessions"). Answers carry errorCode 0
 * when done: 2 no such account, 3 wrong password, 10 wrong code, 11 mail taken, 400 bad request.
 */
public final class AccountEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer s) {
        registerAccount(s);
        s.route("GET", "kn-api.example/v2/node", req -> {
            Map<String, Object> line = line(s, req.param("userid", ""));
            return StubServer.map("code", 0, "address", String.valueOf(line.get("province")),
                    "nodeUrl", "http://kn-node.example", "sessionToken", UUID.randomUUID().toString());
        });
        s.route("GET", "*/v2/bandwidth", req -> {
            Map<String, Object> line = line(s, req.param("userid", ""));
            return StubServer.map("code", 0, "info", bandwidth(line, false));
        });
        s.route("GET", "*/v2/upgrade", req -> {
            String user = req.param("userid", "");
            Map<String, Object> line = line(s, user);
            boolean canUpgrade = num(line.get("max_down_kb")) > num(line.get("down_kb"));
            boolean vip = "1".equals(req.param("vip", "0"));
            if (!canUpgrade || (!vip && num(line.get("trials")) <= 0)) {
                return StubServer.map("code", 403, "message", canUpgrade ? "no trial left" : "line at its maximum");
            }
            if (!vip) {
                line.put("trials", num(line.get("trials")) - 1);
            }
            String token = UUID.randomUUID().toString();
            List<Map<String, Object>> sessions = s.table("kn_sessions");
            sessions.removeIf(m -> user.equals(m.get("userid")));
            sessions.add(StubServer.map("userid", user, "token", token, "started", System.currentTimeMillis(), "keepalives", 0));
            s.save();
            return StubServer.map("code", 0, "url", token, "bandwidth", bandwidth(line, true));
        });
        s.route("GET", "*/v2/keepalive", req -> {
            String user = req.param("userid", "");
            for (Map<String, Object> m : s.table("kn_sessions")) {
                if (user.equals(m.get("userid")) && m.get("token").equals(req.param("token", ""))) {
                    m.put("keepalives", num(m.get("keepalives")) + 1);
                    s.save();
                    return StubServer.map("code", 0, "userId", user, "token", m.get("token"));
                }
            }
            return StubServer.map("code", 404, "message", "no running speed-up");
        });
        s.route("GET", "*/v2/query_try_info", req -> {
            Map<String, Object> line = line(s, req.param("userid", ""));
            return StubServer.map("code", 0, "tryInfo", StubServer.map("numOfTry", num(line.get("trials")),
                    "tryDuration", num(line.get("trial_minutes")) * 60));
        });
    }

    private void registerAccount(StubServer s) {
        String core = "xluser-ssl.example/xluser.core.login/v3/";
        s.route("POST", core + "sendmailcode", req -> {
            String mail = req.param("mail", "");
            if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[a-z]+")) {
                return StubServer.map("errorCode", 400, "errorDesc", "邮箱格式不正确");
            }
            if (account(s, "account", mail) != null || account(s, "mail", mail) != null) {
                return StubServer.map("errorCode", 11, "errorDesc", "该邮箱已注册");
            }
            String code = String.format("%06d", Math.abs(UUID.randomUUID().hashCode()) % 1000000);
            String token = UUID.randomUUID().toString();
            s.table("verify_codes").removeIf(m -> mail.equals(m.get("mail")));
            s.table("verify_codes").add(StubServer.map("mail", mail, "code", code, "token", token));
            s.save();
            return StubServer.map("errorCode", 0, "token", token);
        });
        s.route("POST", core + "mailregister", req -> {
            String mail = req.param("mail", "");
            Map<String, Object> sent = null;
            for (Map<String, Object> m : s.table("verify_codes")) {
                if (mail.equals(m.get("mail"))) {
                    sent = m;
                }
            }
            if (sent == null || !sent.get("code").equals(req.param("code", "")) || !sent.get("token").equals(req.param("token", ""))) {
                return StubServer.map("errorCode", 10, "errorDesc", "验证码错误");
            }
            if (req.param("password", "").length() < 6) {
                return StubServer.map("errorCode", 400, "errorDesc", "密码至少6位");
            }
            long id = 100000;
            // new ids go on from the accounts that sign in (publishers have ids of their own)
            for (Map<String, Object> a : s.table("accounts")) {
                id = a.get("account") == null ? id : Math.max(id, num(a.get("userid")));
            }
            String userId = String.valueOf(id + 1);
            s.table("accounts").add(StubServer.map("userid", id + 1, "account", mail, "mail", mail, "password", req.param("password", ""),
                    "nickname", mail.substring(0, mail.indexOf('@')), "avatar", "", "phone", "",
                    "vip", StubServer.map("is_vip", 0, "vip_type", 0, "vip_level", 0, "expire_date", "")));
            s.table("verify_codes").remove(sent);
            s.save();
            return session(s, userId, mail.substring(0, mail.indexOf('@')));
        });
        s.route("POST", core + "login", req -> {
            String name = req.param("userName", "");
            Map<String, Object> a = account(s, "account", name);
            if (a == null) {
                a = account(s, "mail", name);
            }
            if (a == null) {
                a = account(s, "userid", name);
            }
            if (a == null) {
                return StubServer.map("errorCode", 2, "errorDesc", "帐号不存在");
            }
            if (!String.valueOf(a.get("password")).equals(req.param("passWord", ""))) {
                return StubServer.map("errorCode", 3, "errorDesc", "密码错误");
            }
            return session(s, String.valueOf(num(a.get("userid"))), String.valueOf(a.get("nickname")));
        });
        // third-party sign-in (thirdType, its user's openId and auth code): one account per third-party id, made at
        // its first sign-in (firstLogin 1)
        s.route("POST", core + "thirdlogin", req -> {
            String key = req.param("thirdType", "") + "_id";
            String openId = req.param("openId", "");
            if (openId.isEmpty() || req.param("code", "").isEmpty()) {
                return StubServer.map("errorCode", 400, "errorDesc", "请求参数错误");
            }
            Map<String, Object> a = account(s, key, openId);
            boolean first = a == null;
            if (first) {
                long id = 100000;
                for (Map<String, Object> x : s.table("accounts")) {
                    id = Math.max(id, num(x.get("userid")));
                }
                a = StubServer.map("userid", id + 1, key, openId, "password", UUID.randomUUID().toString(),
                        "nickname", req.param("thirdType", "") + "_" + (id + 1), "avatar", "", "phone", "",
                        "vip", StubServer.map("is_vip", 0, "vip_type", 0, "vip_level", 0, "expire_date", ""));
                s.table("accounts").add(a);
            }
            Map<String, Object> answer = session(s, String.valueOf(num(a.get("userid"))), String.valueOf(a.get("nickname")));
            answer.put("firstLogin", first ? 1 : 0);
            return answer;
        });
    }

    /** The account whose field key holds value (numbers compared as whole numbers). */
    static Map<String, Object> account(StubServer s, String key, String value) {
        for (Map<String, Object> a : s.table("accounts")) {
            Object v = a.get(key);
            String text = v instanceof Number ? String.valueOf(((Number) v).longValue()) : String.valueOf(v);
            if (value.equals(text)) {
                return a;
            }
        }
        return null;
    }

    /**
     * A new session of the user, kept in "sessions" (where the user info and member services check it), with the
     * speed-up key ("token") that the user info gives the signed-in app and the speed servers check.
     */
    static Map<String, Object> session(StubServer s, String userId, String nick) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        s.table("sessions").add(StubServer.map("userid", Long.parseLong(userId), "sessionid", sid, "token", UUID.randomUUID().toString()));
        s.save();
        return StubServer.map("errorCode", 0, "userID", userId, "sessionID", sid,
                "nickName", nick, "secureKey", UUID.randomUUID().toString(), "loginKey", UUID.randomUUID().toString());
    }

    static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : 0L;
    }

    /** The line of the user, or the line without an account. */
    static Map<String, Object> line(StubServer s, String user) {
        Map<String, Object> fallback = null;
        for (Map<String, Object> m : s.table("kn_lines")) {
            if (user.equals(m.get("userid"))) {
                return m;
            }
            if ("".equals(m.get("userid"))) {
                fallback = m;
            }
        }
        if (fallback == null) {
            throw new IllegalStateException("no line");
        }
        return fallback;
    }

    static Map<String, Object> bandwidth(Map<String, Object> line, boolean upgraded) {
        long up = num(line.get(upgraded ? "max_up_kb" : "up_kb"));
        long down = num(line.get(upgraded ? "max_down_kb" : "down_kb"));
        return StubServer.map("canUpgrade", num(line.get("max_down_kb")) > num(line.get("down_kb")) ? 1 : 0,
                "currentBandwidth", StubServer.map("upstreamKb", up, "downstreamKb", down),
                "maxBandwidth", StubServer.map("upstreamKb", num(line.get("max_up_kb")), "downstreamKb", num(line.get("max_down_kb"))),
                "bandwidthDetail", StubServer.map("isp", line.get("isp"), "province", line.get("province")));
    }
}
