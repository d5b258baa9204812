/*
 * Holds one process-wide FeedManager, created lazily, whose two public lists hold topic action
 * callbacks and topic follow listeners for other code to add to and read.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import java.util.ArrayList;
import java.util.List;

public class FeedManager {

    private static volatile FeedManager instance;

    public List<TopicActionCallback> listeners = new ArrayList<>();
    public List<TopicFollowListener> followListeners = new ArrayList<>();

    private FeedManager(){}

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the locked second check stops two threads from both creating one.
     */
    public static FeedManager getInstance(){
        if (instance == null) {
            synchronized (FeedManager.class) {
                if (instance == null) {
                    instance = new FeedManager();
                }
            }
        }
        return instance;
    }
}
