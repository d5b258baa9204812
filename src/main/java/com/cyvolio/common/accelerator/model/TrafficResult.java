package com.cyvolio.common.accelerator.model;

/** The answer of a traffic query: up and down traffic used while sped up. */
public final class TrafficResult extends BaseResponse {
    public TrafficInfo traffic;
}
