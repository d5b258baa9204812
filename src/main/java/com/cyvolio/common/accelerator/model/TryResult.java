/*
 * Trial reply wrapping a TryStatus, which NodeCallback passes on to onTryResult.
 */
package com.cyvolio.common.accelerator.model;

public final class TryResult extends BaseResponse {

    public TryStatus tryInfo;
}
