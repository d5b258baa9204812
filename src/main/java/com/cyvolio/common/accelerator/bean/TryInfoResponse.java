package com.cyvolio.common.accelerator.bean;

import com.cyvolio.common.accelerator.model.BaseResponse;
import com.cyvolio.common.accelerator.model.TryStatus;

/** The answer of /v2/query_try_info: the user's free speed-up trials. */
public class TryInfoResponse extends BaseResponse {
    public TryStatus tryInfo;
}
