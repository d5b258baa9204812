package com.cyvolio.downloadprovider.publiser.per;

/**
 * One row of a publisher-page or likes list: its view type and its data.
 */
public class PersonalItem<T> {
    public final T data;
    public final int viewType;

    public PersonalItem(T data, int viewType) {
        this.data = data;
        this.viewType = viewType;
    }
}
