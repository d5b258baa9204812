package com.cyvolio.downloadprovider.interaction.like;

/**
 * Told when a like (or another counted action) on a resource has gone through: the resource id and
 * its count before the action.
 */
public interface ActionListener {
    void onAction(String resId, int count);
}
