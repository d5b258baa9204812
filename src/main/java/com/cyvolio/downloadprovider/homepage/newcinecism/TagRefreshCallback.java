package com.cyvolio.downloadprovider.homepage.newcinecism;

/**
 * Callback notified when a data operation has finished.
 * The tag identifies which operation the result belongs to.
 */
public interface TagRefreshCallback {

    /**
     * Called after the data operation has finished.
     * @param tag identifies the operation.
     */
    void onRefresh(String tag);

    /**
     * Called after the data operation has finished.
     * @param position position of the updated data.
     * @param tag identifies the operation.
     */
    void onRefreshWithPosition(int position, String tag);

}
