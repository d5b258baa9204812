package com.cyvolio.downloadprovider.shortvideo.videodetail.model;

/**
 * One row of a detail or comment list: its view type, the row's data, an optional extra object
 * (e.g. the follow state next to the video info, or the recommend list of an album) and a tag
 * marking rows of a section ("hot", "new").
 */
public class DetailItem {
    public final int type;
    public Object data;
    public Object extra;
    public Object tag;

    public DetailItem(int type) {
        this(type, null);
    }

    public DetailItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        return "DetailItem{type=" + type + ", data=" + data + '}';
    }
}
