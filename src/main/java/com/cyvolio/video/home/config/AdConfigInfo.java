/*
 * Reads an on/off flag and a list of integer positions from one config JSON object into this
 * instance and returns it, so the registered instance is also the value handed out.
 */
package com.cyvolio.video.home.config;

import com.cyvolio.video.common.modle.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfigInfo extends BaseBean implements ConfigFiller {
    private final String KEY_OPEN = "open";
    private final String KEY_POSITION = "position";
    private boolean open = false;
    private List<Integer> pos = new ArrayList<>();

    @Override
    public AdConfigInfo fillByJsonObject(JSONObject jsonObject) {
        if (jsonObject != null) {
            boolean isOpen = jsonObject.optBoolean(KEY_OPEN, false);
            JSONArray array = jsonObject.optJSONArray(KEY_POSITION);
            // Cleared before filling, so each fill replaces the positions rather than adding to
            // them.
            pos.clear();
            for (int i = 0; array != null && i < array.length(); ++i) {
                try {
                    // Elements that are not Integer, such as strings or fractional numbers, fail
                    // the cast and are printed and skipped: [1, "2", 3] gives [1, 3].
                    pos.add((Integer) array.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.open = isOpen;
        }
        return this;
    }

    public List<Integer> getPos() {
        return pos;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setPos(List<Integer> pos) {
        this.pos = pos;
    }

    @Override
    public String toString() {
        return "AdConfigInfo{" +
                "open=" + open +
                ", pos=" + pos +
                '}';
    }
}
