/*
 * Callback for topic search results, taking either a list of matching items or an error object.
 */
package com.cyvolio.downloadprovider.vod.recordpublish.topicsearch;

import java.util.List;

public interface TopicSearchListener {
    abstract void onSuccess(List<TopicSearchItem> list);

    abstract void onError(TopicSearchError topicsearcherror);
}
