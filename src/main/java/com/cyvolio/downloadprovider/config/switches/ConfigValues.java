/*
 * Holds four public string values, each set to the empty string on construction.
 */
package com.cyvolio.downloadprovider.config.switches;

public final class ConfigValues {
    public String value2;
    public String value3;
    public String value1 = "";
    public String value4;

    public ConfigValues() {
        this.value2 = "";
        this.value3 = "";
        this.value4 = "";
    }
}
