package com.cyvolio.downloadprovider.homepage.newcinecism;

/**
 * Receives an item together with its position.
 */
public interface PositionedCallback<T> {

    /**
     * @param data the item
     * @param position the position of the item
     */
    void onItemClick(T data, int position);

}
