package com.cyvolio.downloadprovider.download.player.anchor;

/**
 * 结果回调
 *
 */
public interface ResultCallback<Result> {
    /**
     * @param code 错误码，见{@link com.cyvolio.downloadprovider.download.player.anchor.request.AnchorErrors}
     * @param gcid gcid
     * @param result 结果数据，失败时可能为null
     */
    void onResult(int code, String gcid, Result result);
}
