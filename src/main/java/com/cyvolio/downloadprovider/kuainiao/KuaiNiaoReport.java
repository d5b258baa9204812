package com.cyvolio.downloadprovider.kuainiao;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatReporter;

/** The KuaiNiao statistics ("android_kuainiao" events). */
public final class KuaiNiaoReport {
    private KuaiNiaoReport() {
    }

    public static final class Builder {
        private final StatEvent event = StatEvent.build("android_kuainiao");

        public Builder event(String name) {
            event.add("attribute1", name);
            return this;
        }

        public Builder add(String key, String value) {
            event.add(key, value == null ? "" : value);
            return this;
        }

        public void report() {
            StatReporter.report(event);
        }
    }
}
