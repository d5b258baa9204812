package com.cyvolio.downloadprovider.personal.redenvelope.redenvelopelist.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the red-envelope list and holds the last result (the list and its count).
 */
public class RedEnvelopeListHelper {
    public List<RedEnvelopeInfo> envelopes = Collections.emptyList();
    public int count;

    /**
     * Parses the objects of the array; a null array gives an empty list.
     */
    public static List<RedEnvelopeInfo> parseList(JSONArray array) {
        List<RedEnvelopeInfo> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                list.add(RedEnvelopeInfo.fromJson(json));
            }
        }
        return list;
    }

    /**
     * Takes a loaded result; a null list counts as none.
     */
    public void onResult(List<RedEnvelopeInfo> list, int count) {
        this.envelopes = list == null ? Collections.<RedEnvelopeInfo>emptyList() : list;
        this.count = list == null ? 0 : count;
    }
}
