package com.cyvolio.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Ad part: the red-envelope (red packet) banner of the task list. The offers file
 * (redpacket_conditions.json: the "red_packet_conditions" table) and the gift list of a user
 * (get_gift_list?uid=..&check=..: the red-packet types of the "red_packet_gifts" rows of that uid,
 * or of uid "*" for every user). Each gift-list query is logged in "red_packet_log". The user portrait
 * (user_portrait, body {"guid": ..}): the portrait types of the "red_packet_portraits" rows of that
 * device guid, or of guid "*" for every device.
 */
public final class AdEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer s) {
        s.route("GET", "api-gateway.example/pss/static/redpacket/redpacket_conditions.json",
                req -> StubServer.map("result", "ok", "conditions", s.table("red_packet_conditions")));
        s.route("POST", "api-gateway.example/red_packets_cli/user/user_portrait", req -> {
            String guid = String.valueOf(req.json().get("guid"));
            List<Object> types = new ArrayList<>();
            for (Map<String, Object> row : s.table("red_packet_portraits")) {
                if ("*".equals(row.get("guid")) || guid.equals(row.get("guid"))) {
                    for (Object t : (List<?>) row.get("types")) {
                        if (!types.contains(((Number) t).intValue())) {
                            types.add(((Number) t).intValue());
                        }
                    }
                }
            }
            return StubServer.map("result", "ok", "data", types);
        });
        s.route("GET", "api-gateway.example/red_packets_cli/get_gift_list", req -> {
            String uid = req.param("uid", "-1");
            List<Object> types = new ArrayList<>();
            for (Map<String, Object> row : s.table("red_packet_gifts")) {
                Object rowUid = row.get("uid");
                String id = rowUid instanceof Number ? String.valueOf(((Number) rowUid).longValue()) : String.valueOf(rowUid);
                if (id.equals("*") || id.equals(uid)) {
                    for (Object t : (List<?>) row.get("types")) {
                        int type = ((Number) t).intValue();
                        if (!types.contains(type)) {
                            types.add(type);
                        }
                    }
                }
            }
            s.table("red_packet_log").add(StubServer.map("uid", uid, "check", req.param("check", "0"), "types", types));
            s.save();
            return StubServer.map("result", "ok", "list", types);
        });
    }
}
