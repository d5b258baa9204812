package com.cyvolio.stubserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Video part, the download player's anchor curve at api.example/active: the curve of a video
 * (likes per progress percent, summed from "anchor_points"), the anchors a user marked
 * ("user_anchors") and unmarking (RemoveAnchor). Registered by VideoEndpoints.
 */
final class AnchorRoutes {
    private AnchorRoutes() {
    }

    private static String str(Object v) {
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return v == null ? "" : String.valueOf(v);
    }

    static void register(StubServer s) {
        s.route("GET", "api.example/active/GetAnchorLine", req -> {
            String gcid = req.param("gcid", "");
            if (gcid.isEmpty()) {
                return StubServer.map("result", 400, "msg", "no gcid");
            }
            TreeMap<Integer, Long> totals = new TreeMap<>();
            for (Map<String, Object> p : s.table("anchor_points")) {
                if (gcid.equals(p.get("gcid"))) {
                    int progress = (int) Double.parseDouble(str(p.get("progress")));
                    long total = (long) Double.parseDouble(str(p.get("total")));
                    totals.merge(progress, total, Long::sum);
                }
            }
            List<Object> detail = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : totals.entrySet()) {
                detail.add(StubServer.map("report_film_progress", e.getKey(), "total", e.getValue()));
            }
            return StubServer.map("result", 0, "data", StubServer.map("report_detail", detail));
        });
        s.route("GET", "api.example/active/GetUserAnchor", req -> {
            String gcid = req.param("gcid", "");
            String user = req.param("userid", "");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : s.table("user_anchors")) {
                if (gcid.equals(a.get("gcid")) && user.equals(str(a.get("userid")))) {
                    list.add(StubServer.map("time", a.get("time"), "progress", a.get("progress")));
                }
            }
            return StubServer.map("result", 0, "data", StubServer.map("list", list));
        });
        s.route("GET", "api.example/active/RemoveAnchor", req -> {
            String gcid = req.param("gcid", "");
            String user = req.param("userid", "");
            String progress = req.param("progress", "");
            boolean removed = false;
            for (Iterator<Map<String, Object>> it = s.table("user_anchors").iterator(); it.hasNext(); ) {
                Map<String, Object> a = it.next();
                if (gcid.equals(a.get("gcid")) && user.equals(str(a.get("userid"))) && progress.equals(str(a.get("progress")))) {
                    it.remove();
                    removed = true;
                }
            }
            s.save();
            return removed ? StubServer.map("result", 0) : StubServer.map("result", 404, "msg", "no such anchor");
        });
    }
}
