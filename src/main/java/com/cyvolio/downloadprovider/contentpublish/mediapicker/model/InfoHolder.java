/*
 * Abstract holder for one value of any type plus an integer type code that subclasses supply.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.model;

public abstract class InfoHolder<INFO>{
    protected INFO info;

    public final void setInfo(INFO info) {
        this.info = info;
    }

    public final INFO getInfo() {
        return info;
    }

    public abstract int getType();

}
