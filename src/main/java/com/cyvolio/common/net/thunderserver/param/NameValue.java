package com.cyvolio.common.net.thunderserver.param;

/** One request parameter. */
public class NameValue {
    public final String name;
    public final String value;

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
