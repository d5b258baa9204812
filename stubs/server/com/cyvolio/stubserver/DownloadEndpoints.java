package com.cyvolio.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Download part: the file host that download tasks fetch from (dl.example/NAME: the bytes of the
 * file of that name in "download_files", made from its text repeated to its size), and the
 * legality ("shield") check of tasks against "shield_blocked" (urls, gcids and info hashes that
 * may not be downloaded), and the KuaiNiao speed-up page (kuainiao.example/h5/speedup, with the
 * trials of "kuainiao_trials"), and the ten-day gift check ("ten_day_gifts"). Each download,
 * check and page view is logged in "download_log".
 */
public final class DownloadEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer s) {
        s.route("GET", "dl.example/*", req -> {
            String name = req.path.substring(req.path.indexOf('/', 1) + 1);
            for (Map<String, Object> f : s.table("download_files")) {
                if (name.equals(f.get("name"))) {
                    long size = ((Number) f.get("size")).longValue();
                    s.table("download_log").add(StubServer.map("kind", "file", "name", name, "size", size));
                    s.save();
                    // a file with a "rate" (bytes a second) comes as slowly as that, one with a
                    // "wait" (ms) only after that long
                    return f.get("rate") != null || f.get("wait") != null
                            ? new StubServer.Body(size, fileStream(f), f.get("wait") == null ? 0 : ((Number) f.get("wait")).longValue())
                            : fileBytes(f);
                }
            }
            throw new IllegalArgumentException("no file " + name);
        });
        s.route("GET", "kuainiao.example/h5/speedup", req -> {
            String from = req.param("from", "");
            int trials = 0;
            for (Map<String, Object> t : s.table("kuainiao_trials")) {
                trials += ((Number) t.get("count")).intValue();
            }
            s.table("download_log").add(StubServer.map("kind", "kuainiao_page", "from", from));
            s.save();
            return "<html><head><title>快鸟加速</title></head><body><h1>快鸟宽带加速</h1><p>入口: " + from
                    + "</p><p>可用试用次数: " + trials + "</p></body></html>";
        });
        // Collection folders (download2): a shared list of resources by id, from "collection_folders";
        // an id not in the table is an invalid folder (code 4003). "resources" goes out as a JSON string.
        s.route("GET", "api.web.example/xlppc.cloudlist.api/collection", req -> {
            String id = req.param("collection_id", "");
            s.table("download_log").add(StubServer.map("kind", "collection_folder", "id", id));
            s.save();
            for (Map<String, Object> f : s.table("collection_folders")) {
                if (id.equals(f.get("id"))) {
                    Object resources = f.get("resources");
                    int count = resources instanceof List ? ((List<?>) resources).size() : 0;
                    Map<String, Object> details = StubServer.map("id", id, "name", f.get("name"),
                            "creator_id", f.get("creator_id"), "creator_name", f.get("creator_name"),
                            "allow_add", f.get("allow_add"), "is_share", true, "count", count,
                            "resources", StubServer.GSON.toJson(resources),
                            "create_time", f.get("create_time"), "update_time", f.get("update_time"));
                    return StubServer.map("code", 200, "result", "ok", "share_details", details);
                }
            }
            return StubServer.map("code", 4003, "result", "collection invalid");
        });
        // Private-space SMS service (download2): a code is "sent" by storing it in "sms_codes"
        // (tests read it there); verifying it yields a token that signs the binding of the mobile
        // in "sms_bindings". A signed-in send goes to the user's bound mobile, else to the phone of
        // the user's account ("accounts"). Answers: code 0 on success, else code and message.
        s.route("POST", "sms.example/sms/send_code", req -> smsIssue(s, req.param("mobile", "")));
        s.route("POST", "sms.example/sms/send_bound_code", req -> {
            String user = cookieUser(req);
            for (Map<String, Object> b : s.table("sms_bindings")) {
                if (!user.isEmpty() && user.equals(String.valueOf(b.get("userid")))) {
                    return smsIssue(s, String.valueOf(b.get("mobile")));
                }
            }
            for (Map<String, Object> a : s.table("accounts")) {
                if (!user.isEmpty() && MemberAdEndpoints.sameId(user, a.get("userid")) && !"".equals(a.getOrDefault("phone", ""))) {
                    return smsIssue(s, String.valueOf(a.get("phone")));
                }
            }
            return StubServer.map("code", 401, "message", "未绑定手机");
        });
        s.route("POST", "sms.example/sms/verify_code", req -> smsVerify(s, req, req.param("mobile", "")));
        s.route("POST", "sms.example/sms/verify_bound_code", req -> smsVerify(s, req, null));
        s.route("POST", "sms.example/sms/bind_mobile", req -> {
            String mobile = req.param("mobile", "");
            String sign = req.param("sign", "");
            for (Map<String, Object> t : s.table("sms_bind_tokens")) {
                if (mobile.equals(t.get("mobile")) && sign.equals(t.get("token"))) {
                    s.table("sms_bind_tokens").remove(t);
                    s.table("sms_bindings").removeIf(b -> String.valueOf(b.get("userid")).equals(cookieUser(req)));
                    s.table("sms_bindings").add(StubServer.map("userid", cookieUser(req), "mobile", mobile));
                    s.save();
                    return StubServer.map("code", 0, "message", "ok");
                }
            }
            return StubServer.map("code", 403, "message", "请先验证手机号");
        });
        // Ten-day gift check of the signed-in user: valid (result 0, with the speed threshold) only
        // for a user in "ten_day_gifts".
        s.route("GET", "gift-api.example/giftValid", req -> {
            String uid = req.param("userid", "");
            if (MemberAdEndpoints.sessionUser(s, uid, req.param("sessionid", "")) != null) {
                for (Map<String, Object> g : s.table("ten_day_gifts")) {
                    if (MemberAdEndpoints.sameId(uid, g.get("userid"))) {
                        return StubServer.map("result", 0, "data", StubServer.map("speed", g.get("speed")));
                    }
                }
            }
            return StubServer.map("result", 1, "msg", "no gift");
        });
        // Resource info of a link: the gcid of a file this host serves is the SHA-1 of its bytes,
        // its cid the SHA-1 of its first 20 KB.
        s.route("GET", "api.resinfo.example/xlppc.resinfo.api/v1/queryresinfo", req -> {
            String res = req.param("res", "");
            for (Map<String, Object> f : s.table("download_files")) {
                if (res.equals("https://dl.example/" + f.get("name"))) {
                    return StubServer.map("result", "ok", "gcid", sha1(f, Long.MAX_VALUE), "cid", sha1(f, 20480), "url", res);
                }
            }
            return StubServer.map("result", "not_found", "url", res);
        });
        s.route("POST", "api.example/xlppc.wealuser.api/common/v1/shield", req -> {
            String type = req.param("type", "normal");
            Map<String, Object> body = req.json();
            s.table("download_log").add(StubServer.map("kind", "shield", "type", type));
            s.save();
            if ("bt".equals(type)) {
                boolean ok = !blocked(s, "infohash", body.get("infohash"));
                Object files = body.get("files");
                if (files instanceof List) {
                    for (Object f : (List<?>) files) {
                        if (f instanceof Map && blocked(s, "gcid", ((Map<?, ?>) f).get("gcid"))) {
                            ok = false;
                        }
                    }
                }
                return StubServer.map("result", "ok", "data", StubServer.map("result", ok));
            }
            List<Object> data = new ArrayList<>();
            Object tasks = body.get("tasks");
            if (tasks instanceof List) {
                for (Object t : (List<?>) tasks) {
                    if (t instanceof Map) {
                        Map<?, ?> task = (Map<?, ?>) t;
                        boolean ok = !blocked(s, "url", task.get("url")) && !blocked(s, "gcid", task.get("gcid"));
                        data.add(StubServer.map("url", task.get("url"), "result", ok));
                    }
                }
            }
            return StubServer.map("result", "ok", "data", data);
        });
    }

    /** SHA-1s worked out before, by text and length: a large file's takes seconds, longer than a task waits for the hub. */
    private static final Map<String, String> SHA1S = new java.util.concurrent.ConcurrentHashMap<>();

    /** The SHA-1 (upper-case hex) of the first max bytes of a file of "download_files". */
    static String sha1(Map<String, Object> f, long max) throws Exception {
        String key = f.get("text") + ":" + Math.min(max, ((Number) f.get("size")).longValue());
        String known = SHA1S.get(key);
        if (known != null) {
            return known;
        }
        java.security.MessageDigest sha1 = java.security.MessageDigest.getInstance("SHA-1");
        java.io.InputStream in = fileStream(StubServer.map("text", f.get("text"), "size",
                Math.min(max, ((Number) f.get("size")).longValue())));
        byte[] buf = new byte[65536];
        for (int n; (n = in.read(buf, 0, buf.length)) > 0; ) {
            sha1.update(buf, 0, n);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : sha1.digest()) {
            hex.append(String.format("%02X", b));
        }
        SHA1S.put(key, hex.toString());
        return hex.toString();
    }

    /** The bytes of a file of "download_files" as a stream, at its "rate" (bytes a second) if it has one. */
    static java.io.InputStream fileStream(Map<String, Object> f) {
        long size = ((Number) f.get("size")).longValue();
        byte[] text = String.valueOf(f.get("text")).getBytes(StandardCharsets.UTF_8);
        long rate = f.get("rate") == null ? 0 : ((Number) f.get("rate")).longValue();
        long start = System.currentTimeMillis();
        return new java.io.InputStream() {
            long pos;

            @Override
            public int read() {
                byte[] one = new byte[1];
                return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
            }

            @Override
            public int read(byte[] b, int off, int len) {
                int n = (int) Math.min(rate > 0 ? Math.min(len, 8192) : len, size - pos);
                if (n <= 0) {
                    return -1;
                }
                long wait = rate > 0 ? start + (pos + n) * 1000 / rate - System.currentTimeMillis() : 0;
                try {
                    Thread.sleep(Math.max(0, wait));
                } catch (InterruptedException e) {
                    return -1;
                }
                for (int i = 0; i < n; i++) {
                    b[off + i] = text[(int) ((pos + i) % text.length)];
                }
                pos += n;
                return n;
            }
        };
    }

    /** The bytes of a file of "download_files": its text repeated to its size. */
    static byte[] fileBytes(Map<String, Object> f) {
        int size = ((Number) f.get("size")).intValue();
        byte[] text = String.valueOf(f.get("text")).getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[size];
        for (int i = 0; i < size; i++) {
            out[i] = text[i % text.length];
        }
        return out;
    }

    private static String cookieUser(StubServer.Req req) {
        String cookie = req.headers.getOrDefault("Cookie", req.headers.getOrDefault("cookie", ""));
        for (String part : cookie.split(";")) {
            String p = part.trim();
            if (p.startsWith("userid=")) {
                return p.substring(7);
            }
        }
        return "";
    }

    private static Object smsIssue(StubServer s, String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            return StubServer.map("code", 400, "message", "手机号格式不正确");
        }
        java.util.Random random = new java.util.Random();
        String code = String.format("%06d", random.nextInt(1000000));
        String token = Long.toHexString(random.nextLong());
        String sign = Long.toHexString(random.nextLong());
        s.table("sms_codes").removeIf(c -> mobile.equals(c.get("mobile")));
        s.table("sms_codes").add(StubServer.map("mobile", mobile, "code", code, "token", token, "sign", sign));
        s.save();
        return StubServer.map("code", 0, "token", token, "sign", sign);
    }

    private static Object smsVerify(StubServer s, StubServer.Req req, String mobile) {
        String token = req.param("token", "");
        String sign = req.param("sign", "");
        for (Map<String, Object> c : s.table("sms_codes")) {
            if (token.equals(c.get("token")) && sign.equals(c.get("sign"))
                    && (mobile == null || mobile.equals(c.get("mobile")))) {
                if (!String.valueOf(c.get("code")).equals(req.param("verify_code", ""))) {
                    return StubServer.map("code", 402, "message", "验证码错误");
                }
                s.table("sms_codes").remove(c);
                String bindToken = Long.toHexString(new java.util.Random().nextLong());
                s.table("sms_bind_tokens").add(StubServer.map("mobile", c.get("mobile"), "token", bindToken));
                s.save();
                return StubServer.map("code", 0, "token", bindToken);
            }
        }
        return StubServer.map("code", 201, "message", "请先获取验证码");
    }

    private static boolean blocked(StubServer s, String key, Object value) {
        if (value == null || String.valueOf(value).isEmpty()) {
            return false;
        }
        for (Map<String, Object> b : s.table("shield_blocked")) {
            if (String.valueOf(value).equalsIgnoreCase(String.valueOf(b.get(key)))) {
                return true;
            }
        }
        return false;
    }
}
