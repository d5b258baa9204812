/*
 * Receives a newly built AlbumPublishTask, binds it to the current session and starts it as a
 * first publish.
 */
package com.cyvolio.downloadprovider.contentpublish.album;

import com.cyvolio.downloadprovider.contentpublish.common.PublishSession;
import com.cyvolio.common.concurrent.ResultCallback;
import com.cyvolio.common.concurrent.XLCommandResult;

/**
 * 创建相册发布任务的回调类
 */
public final class CreateAlbumTaskCallback implements ResultCallback<AlbumPublishTask> {
    final AlbumPublishManagerHolder holder;

    public CreateAlbumTaskCallback(AlbumPublishManagerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResult(XLCommandResult<AlbumPublishTask> result) {
        // The session comes from the singleton's session LiveData, not from the holder field. A
        // null session still lets the task be added, but checkPublishable then fails it with code
        // 4. result.data must be non-null here.
        result.data.setSession((PublishSession) AlbumPublishManagerHolder.Instance.getInstance().session.getValue());
        ((AlbumPublishManager) holder.publishManager).publishInternal(result.data, false);
    }
}
