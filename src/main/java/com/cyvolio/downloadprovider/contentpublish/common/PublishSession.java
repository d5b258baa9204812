/*
 * Holds the id of one publish session; PublishViewModel uses the user id.
 */
package com.cyvolio.downloadprovider.contentpublish.common;

public final class PublishSession {
    public long sessionId;

    public PublishSession(long sessionId) {
        this.sessionId = sessionId;
    }
}
