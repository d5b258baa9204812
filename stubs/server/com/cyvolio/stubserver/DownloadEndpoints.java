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
 * trials of "kuainiao_trials"). Each download, check and page view is logged in "download_log".
 */
public final class DownloadEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer s) {
        s.route("GET", "dl.example/*", req -> {
            String name = req.path.substring(req.path.indexOf('/', 1) + 1);
            for (Map<String, Object> f : s.table("download_files")) {
                if (name.equals(f.get("name"))) {
                    int size = ((Number) f.get("size")).intValue();
                    byte[] text = String.valueOf(f.get("text")).getBytes(StandardCharsets.UTF_8);
                    byte[] out = new byte[size];
                    for (int i = 0; i < size; i++) {
                        out[i] = text[i % text.length];
                    }
                    s.table("download_log").add(StubServer.map("kind", "file", "name", name, "size", size));
                    s.save();
                    return out;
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
