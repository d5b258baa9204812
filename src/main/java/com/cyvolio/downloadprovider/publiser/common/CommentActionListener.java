package com.cyvolio.downloadprovider.publiser.common;

/**
 * Hears the actions of the items of a publisher-page or likes list: the action code
 * (e.g. 6 open a video, 11 open a comment, 12 long press, 13 item deleted, 16 open a review) and
 * the item it concerns.
 */
public interface CommentActionListener {
    void onAction(int type, Object data);

    void onKeywordChanged(String keyword);
}
