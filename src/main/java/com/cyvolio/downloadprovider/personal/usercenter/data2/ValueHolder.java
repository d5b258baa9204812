package com.cyvolio.downloadprovider.personal.usercenter.data2;

/**
 * Holds one grid entry: a numeric code and, for code 7 only, a payload object.
 */
public final class ValueHolder {
    public int code;
    public Object payload;

    /**
     * Code-only entries leave payload null.
     */
    public ValueHolder(int i) {
        this.code = i;
    }

    // Entries that carry a payload always use code 7.
    public ValueHolder(Object obj) {
        this.code = 7;
        this.payload = obj;
    }
}
