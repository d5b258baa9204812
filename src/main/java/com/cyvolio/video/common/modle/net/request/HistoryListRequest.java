package com.cyvolio.video.common.modle.net.request;

import com.michael.corelib.internet.core.annotations.HttpMethod;
import com.michael.corelib.internet.core.annotations.RequiredParam;
import com.michael.corelib.internet.core.annotations.RestMethodUrl;
import com.michael.corelib.internet.core.annotations.UrlEncodedParam;
import com.cyvolio.video.common.modle.bean.HistoryListResp;
import com.cyvolio.video.common.modle.net.BaseRequest;

/**
 * One page of the user's watch history from the server: up to num entries after the cursor (empty
 * for the first page).
 */
@HttpMethod("POST")
@RestMethodUrl("video.history.list")
@UrlEncodedParam(true)
public class HistoryListRequest extends BaseRequest<HistoryListResp> {
    @RequiredParam("num")
    private int num;

    @RequiredParam("cursor")
    private String cursor;

    public HistoryListRequest(int num, String cursor) {
        this.num = num;
        this.cursor = cursor == null ? "" : cursor;
    }
}
