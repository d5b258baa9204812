package com.cyvolio.common.accelerator.model;

/** The answer of a traffic query. */
public final class TrafficResult extends BaseResponse {
}
