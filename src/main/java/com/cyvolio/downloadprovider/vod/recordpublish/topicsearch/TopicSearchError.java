/*
 * Error for a topic search, holding a code (default -1) and a message.
 */
package com.cyvolio.downloadprovider.vod.recordpublish.topicsearch;

public final class TopicSearchError {
    public int code = -1;
    public String message = "unknow error";
}
