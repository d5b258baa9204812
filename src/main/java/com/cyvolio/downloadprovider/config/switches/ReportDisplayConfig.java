/*
 * Returns the set of display types to report, read from a JSON array and stored as strings.
 */
package com.cyvolio.downloadprovider.config.switches;

import android.support.annotation.NonNull;

import com.cyvolio.downloadprovider.config.BaseConfig;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

public final class ReportDisplayConfig extends BaseConfig {

    public final @NonNull
    Set<String> getShouldReportDisplayTypes() {
        Set<String> shouldReportDisplayTypes = new HashSet<>();

        JSONArray displayTypeArray = getJSONArray("should_report_display_types");
        new StringBuilder("displayTypeArray ==null: ").append(displayTypeArray == null);
        if (displayTypeArray != null) {
            for (int i = 0, length = displayTypeArray.length(); i < length; i++) {
                // Each entry goes through optInt and then String.valueOf, so duplicates collapse
                // and [3, 3, 5] gives {"3", "5"}. A missing array gives an empty set.
                shouldReportDisplayTypes.add(String.valueOf(displayTypeArray.optInt(i)));
            }
        }

        return shouldReportDisplayTypes;
    }
}
