package com.cyvolio.stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Core part: the start chain's servers.
 * - Configuration (api.example/configuration/android/NAME, NAME = settings, app_config, cooperation,
 *   download_config, site_filter): the document NAME of "configuration", answered as
 *   {"result":"ok","data":{...}}; an unknown NAME gets an empty document. A POST to the same path
 *   with a JSON object merges its keys into the stored document (sections of the switches).
 * - Launch report (launch-report.example/v1/launch/report): the report the app cached before the
 *   privacy consent; each one is stored in "launch_reports" and the answer counts them.
 */
public final class CoreEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer s) {
        s.route("GET", "api.example/configuration/android/*", req -> {
            String name = req.path.substring(req.path.lastIndexOf('/') + 1);
            Object doc = s.object("configuration").get(name);
            s.table("config_requests").add(StubServer.map("name", name, "found", doc != null));
            s.save();
            return StubServer.map("result", "ok", "data", doc instanceof Map ? doc : new LinkedHashMap<String, Object>());
        });
        s.route("POST", "api.example/configuration/android/*", req -> {
            String name = req.path.substring(req.path.lastIndexOf('/') + 1);
            Map<String, Object> configuration = s.object("configuration");
            Object current = configuration.get(name);
            @SuppressWarnings("unchecked")
            Map<String, Object> doc = current instanceof Map ? (Map<String, Object>) current : new LinkedHashMap<String, Object>();
            doc.putAll(req.json());
            configuration.put(name, doc);
            s.save();
            return StubServer.map("result", "ok", "data", doc);
        });
        s.route("POST", "launch-report.example/v1/launch/report", req -> {
            String body = req.bodyText();
            if (body.trim().isEmpty()) {
                throw new IllegalArgumentException("empty report");
            }
            List<Map<String, Object>> reports = s.table("launch_reports");
            reports.add(StubServer.map("report", body, "received", System.currentTimeMillis()));
            s.save();
            return StubServer.map("result", "ok", "count", reports.size());
        });
    }
}
