package com.cyvolio.downloadprovider.homepage.follow.ui.view;

/**
 * One row of the follow tab list: its view type (1 followed-user details, 5 feed, 6 footer, 7
 * recommend header, 9 recommend group, 13 updated topics, ...) and the data it shows.
 */
public class BindData {
    public final int type;
    public Object data;

    public BindData(int type) {
        this(type, null);
    }

    public BindData(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
