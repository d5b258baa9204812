/*
 * Base for one publishable item. Its state, progress, session and extra info are public fields
 * that are set directly, and subclasses supply a unique key and the publishability check.
 */
package com.cyvolio.downloadprovider.contentpublish.common;

public abstract class PublishTask {
    public PublishState publishState;
    public int publishProgress;
    public PublishSession session;
    public String extraInfo;

    public boolean abandoned = false;

    /**
     * 唯一标识这个任务
     */
    public abstract String getTaskKey();

    public void setSession(PublishSession session) {
        this.session = session;
    }

    /**
     * 判断这个任务是否可以发布
     *
     * @return true 可以; false 不可以
     */
    public abstract boolean isPublishable();

    /**
     * 放弃当前任务
     */
    public void abandon() {
        // Only raises the flag; publishState and publishProgress are left as they are.
        abandoned = true;
    }

    @Override
    public String toString() {
        // Shows only the state and the progress, not the session, the extra info or the abandoned
        // flag.
        return "PublishTask{" +
                "publishState=" + publishState +
                ", publishProgress=" + publishProgress +
                '}';
    }
}
