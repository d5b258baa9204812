package com.cyvolio.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Member and ad part: the account service (user info by session, logout; sign-in is AccountEndpoints'),
 * the member ad slots, the pay-page config, new-user offer checks and the
 * acceleration cash. Billing answers unpaid: nothing here turns an account into a VIP.
 */
public final class MemberAdEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer s) {
        s.route("POST", "account.example/xluser/userinfo", req -> {
            Map<String, Object> a = sessionUser(s, req.param("userid", ""), req.param("sessionid", ""));
            if (a == null) {
                return StubServer.map("result", 401, "msg", "session invalid");
            }
            Map<String, Object> answer = userAnswer(a, req.param("sessionid", ""));
            for (Map<String, Object> x : s.table("sessions")) {
                if (req.param("sessionid", "").equals(x.get("sessionid"))) {
                    answer.put("token", x.get("token"));
                }
            }
            return answer;
        });
        s.route("POST", "account.example/xluser/logout", req -> {
            String sid = req.param("sessionid", "");
            s.table("sessions").removeIf(x -> sid.equals(x.get("sessionid")));
            s.save();
            return StubServer.map("result", 0);
        });
        // member ad slots: the items of each scene for this user's audience (vip / nonvip / all)
        s.route("GET", "advertpay.example/slhw/advertisement", req -> {
            Map<String, Object> user = cookieUser(s, req);
            boolean vip = user != null && isVip(user);
            Map<String, Object> data = new LinkedHashMap<>();
            for (Map<String, Object> ad : s.table("member_ads")) {
                String audience = String.valueOf(ad.getOrDefault("audience", "all"));
                if (audience.equals("all") || audience.equals(vip ? "vip" : "nonvip")) {
                    @SuppressWarnings("unchecked")
                    List<Object> items = (List<Object>) data.computeIfAbsent(String.valueOf(ad.get("scene")), k -> new ArrayList<>());
                    Map<String, Object> item = new LinkedHashMap<>(ad);
                    item.remove("scene");
                    item.remove("audience");
                    items.add(item);
                }
            }
            return StubServer.map("result", 0, "msg", "ok", "data", data);
        });
        // pay-page configs by id (all of them when no id is given)
        s.route("GET", "advertpay.example/slhw/paymentinfo", req -> {
            String id = req.param("payconfid", "");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : s.table("pay_pages")) {
                if (id.isEmpty() || id.equals(String.valueOf(c.get("payconfid")))) {
                    out.add(c);
                }
            }
            return StubServer.map("result", 0, "msg", "ok", "data", StubServer.map("payconf", out));
        });
        s.route("GET", "pay-config.example/source/config/vip2019iospay.js",
                req -> "var vipPayConfig = " + StubServer.GSON.toJson(s.object("pay_config")) + ";");
        // new-user offer: eligible once per account until it has bought something
        s.route("GET", "vip-api.example/act/NewUser", req -> {
            Map<String, Object> user = cookieUser(s, req);
            if (user == null) {
                return StubServer.map("result", 401, "msg", "not logged in");
            }
            boolean isNew = !Boolean.TRUE.equals(user.get("bought"));
            boolean prize = Boolean.TRUE.equals(user.get("task_prize"));
            return StubServer.map("result", 0, "msg", "ok", "data", StubServer.map("isnewuser", isNew ? 1 : 0, "hasTaskPrize", prize ? 1 : 0));
        });
        s.route("GET", "vip-api.example/act/SaleStatus", req -> {
            Map<String, Object> user = cookieUser(s, req);
            if (user == null) {
                return StubServer.map("result", 401, "msg", "not logged in");
            }
            return StubServer.map("result", 0, "msg", "ok", "data", StubServer.map("hascash", user.getOrDefault("sale_status", s.object("sale").getOrDefault("status", 0))));
        });
        // real-name state: an account with a bound phone is certified
        s.route("POST", "account.example/xluser/realname", req -> {
            Map<String, Object> a = sessionUser(s, req.param("userid", ""), req.param("sessionid", ""));
            if (a == null) {
                return StubServer.map("result", 401, "msg", "session invalid");
            }
            return StubServer.map("result", 0, "certified", !String.valueOf(a.getOrDefault("phone", "")).isEmpty());
        });
        // open prices of one VIP type: a total per month count, and the one-month price as the unit price
        s.route("GET", "advertpay.example/slhw/openprice", req -> {
            int type = req.intParam("vastype", 3);
            List<Object> prices = new ArrayList<>();
            double monthPrice = 0;
            long wait = 0;
            for (Map<String, Object> row : s.table("open_prices")) {
                if (((Number) row.get("vastype")).intValue() == type) {
                    prices.add(StubServer.map("month", row.get("month"), "price", row.get("price")));
                    wait = row.get("wait") == null ? wait : ((Number) row.get("wait")).longValue();
                    if (((Number) row.get("month")).intValue() == 1) {
                        monthPrice = ((Number) row.get("price")).doubleValue();
                    }
                }
            }
            if (prices.isEmpty()) {
                return StubServer.map("result", 404, "msg", "no such vip type");
            }
            // a "wait" (ms) on a row of the type: the prices answer only after that long (a slow price server)
            Map<String, Object> answer = StubServer.map("result", 0, "data", StubServer.map("monthPrice", monthPrice, "prices", prices));
            byte[] bytes = StubServer.GSON.toJson(answer).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            return wait > 0 ? new StubServer.Body(bytes.length, new java.io.ByteArrayInputStream(bytes), wait) : answer;
        });
        // upgrade price of a member's remaining days to the asked VIP type (vastype): the days left to the
        // expiry date, priced per day at the difference of the two types' one-month open prices / 31; refused
        // for a user who is no VIP and for a type not above the member's own
        s.route("GET", "advertpay.example/slhw/upgradeprice", req -> {
            int tdays = remainingDays(s, req.param("userid", ""));
            int type = req.intParam("vastype", 5);
            int own = 0;
            for (Map<String, Object> a : s.table("accounts")) {
                if (sameId(req.param("userid", ""), a.get("userid")) && isVip(a)) {
                    own = ((Number) ((Map<?, ?>) a.get("vip")).get("vip_type")).intValue();
                }
            }
            if (tdays <= 0 || type <= own) {
                return StubServer.map("result", 1, "msg", tdays <= 0 ? "not a member" : "no higher type");
            }
            double diff = 0;
            for (Map<String, Object> row : s.table("open_prices")) {
                int rowType = ((Number) row.get("vastype")).intValue();
                if (((Number) row.get("month")).intValue() == 1 && (rowType == type || rowType == own)) {
                    diff += (rowType == type ? 1 : -1) * ((Number) row.get("price")).doubleValue();
                }
            }
            Map<String, Object> dayPrice = StubServer.map(String.valueOf(type), Math.round(diff / 31 * 100) / 100.0);
            return StubServer.map("result", 0, "data", StubServer.map("tdays", tdays, "day_price", dayPrice));
        });
        // mixed meal: the remaining days upgraded to super VIP plus one month of it
        s.route("GET", "advertpay.example/slhw/mixprice", req -> {
            int tdays = remainingDays(s, req.param("userid", ""));
            double month = 0;
            for (Map<String, Object> row : s.table("open_prices")) {
                if (((Number) row.get("vastype")).intValue() == 5 && ((Number) row.get("month")).intValue() == 1) {
                    month = ((Number) row.get("price")).doubleValue();
                }
            }
            if (tdays <= 0 || month <= 0) {
                return StubServer.map("result", 1, "msg", "no mixed meal");
            }
            double total = Math.round((month / 31 * tdays + month) * 100) / 100.0;
            return StubServer.map("result", 0, "data", StubServer.map("month", 1, "tdays", tdays, "total_money", total,
                    "activeid", "", "actid", "", "pid", ""));
        });
        // pay campaigns
        s.route("GET", "advertpay.example/slhw/activity", req -> StubServer.map("result", 0, "data", s.table("pay_activities")));
        // VIP activation codes: a code of the table can be redeemed once; any other code is refused
        s.route("POST", "vip-api-ssl.example/activation/use", req -> {
            Map<String, Object> user = sessionUser(s, req.param("userid", ""), req.param("sessionid", ""));
            if (user == null) {
                return StubServer.map("result", 401, "msg", "not logged in");
            }
            String code = req.param("code", "");
            for (Map<String, Object> c : s.table("activation_codes")) {
                if (code.equals(c.get("code"))) {
                    if (c.get("used_by") != null) {
                        return StubServer.map("result", 2, "msg", "code already used");
                    }
                    c.put("used_by", user.get("userid"));
                    s.save();
                    return StubServer.map("result", 0, "msg", "ok");
                }
            }
            return StubServer.map("result", 1, "msg", "invalid code");
        });
        // care (renewal) offers of the signed-in user, by scene and the user's VIP; shown ones are not offered again
        s.route("GET", "touch-vip-ssl.cyvolio.com/sl/touch", req -> {
            Map<String, Object> user = cookieUser(s, req);
            if (user == null) {
                return StubServer.map("result", 401, "msg", "not logged in");
            }
            String scene = req.param("scene", "");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : s.table("touches")) {
                boolean shown = false;
                for (Map<String, Object> r : s.table("touch_reports")) {
                    shown |= r.get("msgid").equals(t.get("msgid")) && sameId(String.valueOf(r.get("userid")), user.get("userid"));
                }
                // a renewal ("xufei") offer is for a member whose VIP is still running
                boolean forUser = !"xufei".equals(t.get("reach_type")) || isVip(user);
                if (!shown && forUser && (scene.isEmpty() || scene.equals(t.get("scene")))) {
                    out.add(t);
                }
            }
            return StubServer.map("result", 0, "data", out);
        });
        s.route("GET", "touch-vip-ssl.cyvolio.com/sl/touchreport", req -> {
            Map<String, Object> user = cookieUser(s, req);
            if (user == null) {
                return StubServer.map("result", 401, "msg", "not logged in");
            }
            s.table("touch_reports").add(StubServer.map("userid", user.get("userid"), "msgid", req.param("msgid", ""),
                    "reach_type", req.param("reach_type", "")));
            s.save();
            return StubServer.map("result", 0);
        });
        // vouchers (cash coupons) of the signed-in user for one pay business
        s.route("GET", "vip-api-ssl.example/cashv2/userCashList", req -> {
            Map<String, Object> a = sessionUser(s, req.param("userid", ""), req.param("sessionid", ""));
            if (a == null) {
                return StubServer.map("result", 401, "msg", "session invalid");
            }
            String biz = req.param("paybiz", "");
            Map<String, Object> data = new LinkedHashMap<>();
            for (Map<String, Object> v : s.table("vouchers")) {
                if (sameId(req.param("userid", ""), v.get("userid")) && biz.equals(v.get("paybiz")) && !Boolean.TRUE.equals(v.get("used"))) {
                    data.put(String.valueOf(v.get("cashno")), v);
                }
            }
            return StubServer.map("result", 0, "data", data);
        });
        // acceleration cash of the signed-in user: the unused "slcash" voucher it holds
        s.route("GET", "vip-api-ssl.example/cashv2/getSLCashInfo", req -> {
            Map<String, Object> user = cookieUser(s, req);
            Map<String, Object> cash = user == null ? null : slCash(s, user);
            return cash == null ? StubServer.map("result", 1, "msg", "no cash") : StubServer.map("result", 0, "data", cash);
        });
        // hands the signed-in user the acceleration cash of the "sl_cash" offer, once (-3: already held)
        s.route("GET", "vip-api-ssl.example/cashv2/sendSLCash", req -> {
            Map<String, Object> user = cookieUser(s, req);
            if (user == null) {
                return StubServer.map("result", 401, "msg", "not logged in");
            }
            Map<String, Object> held = slCash(s, user);
            if (held != null) {
                return StubServer.map("result", -3, "data", held);
            }
            Map<String, Object> cash = new LinkedHashMap<>(s.object("sl_cash"));
            cash.put("userid", user.get("userid"));
            cash.put("cashno", "sl" + UUID.randomUUID().toString().substring(0, 8));
            cash.put("paybiz", "slcash");
            s.table("vouchers").add(cash);
            s.save();
            return StubServer.map("result", 0, "data", cash);
        });
        // the own ad server: ads per position asked, from the "ads" table; an unsigned query is refused
        s.route("GET", "ad.example/v1/ads", req -> {
            if (req.param("sign", "").isEmpty()) {
                return StubServer.map("result", 403, "msg", "unsigned");
            }
            List<Object> out = new ArrayList<>();
            for (String pos : req.param("positions", "").split(",")) {
                for (Map<String, Object> ad : s.table("ads")) {
                    if (pos.equals(ad.get("position_id"))) {
                        out.add(ad);
                    }
                }
            }
            return StubServer.map("result", 0, "request_id", UUID.randomUUID().toString(), "ads", out);
        });
        // an ad's show/click monitor URLs: each hit is stored with its kind and ad
        s.route("GET", "ads.example/track/*", req -> {
            s.table("ad_tracks").add(StubServer.map("kind", req.path.substring(req.path.lastIndexOf('/') + 1), "ad", req.param("ad", "")));
            s.save();
            return StubServer.map("ret", 0, "msg", "ok");
        });
        // "not interested" and other complaints about an ad; the signed query is required
        s.route("POST", "ad-audit.example/api/resource/adsReport", req -> {
            if (req.param("sign", "").isEmpty()) {
                return StubServer.map("result", 403, "msg", "unsigned");
            }
            Map<String, Object> body = req.json();
            s.table("ad_reports").add(StubServer.map("ads_id", body.get("ads_id"), "reason", body.get("reason"),
                    "from", body.get("from"), "title", body.get("title"), "content", body.get("content"),
                    "oper_time", body.get("oper_time")));
            s.save();
            return StubServer.map("result", 0, "msg", "ok");
        });
    }

    /** The unused acceleration cash ("slcash" voucher) of a user; null when it holds none. */
    static Map<String, Object> slCash(StubServer s, Map<String, Object> user) {
        for (Map<String, Object> v : s.table("vouchers")) {
            if (sameId(String.valueOf(((Number) user.get("userid")).longValue()), v.get("userid"))
                    && "slcash".equals(v.get("paybiz")) && !Boolean.TRUE.equals(v.get("used"))) {
                return v;
            }
        }
        return null;
    }

    /** Days from today to the VIP expiry date (yyyy-MM-dd) of a member; 0 for a user who is no VIP. */
    static int remainingDays(StubServer s, String uid) {
        for (Map<String, Object> a : s.table("accounts")) {
            if (sameId(uid, a.get("userid")) && isVip(a)) {
                try {
                    java.time.LocalDate expiry = java.time.LocalDate.parse(String.valueOf(((Map<?, ?>) a.get("vip")).get("expire_date")));
                    return (int) Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), expiry));
                } catch (RuntimeException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    static boolean isVip(Map<String, Object> user) {
        Object vip = user.get("vip");
        return vip instanceof Map && Double.valueOf(1).equals(((Map<?, ?>) vip).get("is_vip"));
    }

    static Map<String, Object> userAnswer(Map<String, Object> a, String sid) {
        Map<String, Object> m = StubServer.map("result", 0, "msg", "ok", "userid", a.get("userid"), "sessionid", sid,
                "nickname", a.get("nickname"), "avatar", a.get("avatar"), "phone", a.get("phone"));
        m.put("vip", a.getOrDefault("vip", StubServer.map("is_vip", 0, "vip_type", 0, "vip_level", 0)));
        return m;
    }

    static Map<String, Object> sessionUser(StubServer s, String uid, String sid) {
        if (sid == null || sid.isEmpty()) {
            return null;
        }
        for (Map<String, Object> x : s.table("sessions")) {
            if (sid.equals(x.get("sessionid")) && sameId(uid, x.get("userid"))) {
                for (Map<String, Object> a : s.table("accounts")) {
                    if (sameId(uid, a.get("userid"))) {
                        return a;
                    }
                }
            }
        }
        return null;
    }

    /** The signed-in user of a request that carries "userid=..;sessionid=.." in its Cookie header. */
    static Map<String, Object> cookieUser(StubServer s, StubServer.Req req) {
        String cookie = req.headers.getOrDefault("cookie", "");
        String uid = "";
        String sid = "";
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("userid")) {
                uid = kv[1];
            } else if (kv.length == 2 && kv[0].equals("sessionid")) {
                sid = kv[1];
            }
        }
        return sessionUser(s, uid, sid);
    }

    static boolean sameId(String uid, Object stored) {
        if (stored instanceof Double) {
            return uid.equals(String.valueOf(((Double) stored).longValue()));
        }
        return uid.equals(String.valueOf(stored));
    }
}
