/*
 * Status of one image upload: 99 new, 100 compressing, 101 uploading, 102 done, 103 failed, 104
 * canceled. Unlike the album state, 103 here means failure.
 */
package com.cyvolio.downloadprovider.contentpublish.album;

import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;

public final class PublishStatus {
    /**
     * 上传任务状态
     */
    int status = 99;

    /**
     * 错误信息
     */
    private PreviewInfo error;

    public final void setError(PreviewInfo errorInfo) {
        status = 103; // failed
        error = errorInfo;
    }
}
