/*
 * Carries the reply's configStr field: the whole config as text, which parseConfig expects to hold
 * nextUpdateTime and a data object.
 */
package com.cyvolio.video.home.config;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.common.modle.BaseBean;

public class CloudConfigResp extends BaseBean {
    @JsonProperty("configStr")
    private String configStr;

    public String getConfigStr() {
        return configStr;
    }

    public void setConfigStr(String configStr) {
        this.configStr = configStr;
    }

    @Override
    public String toString() {
        return "CloudConfigResp{" +
                "configStr='" + configStr + '\'' +
                '}';
    }
}
