/*
 * Defines the events the service layer reports back to the accelerator: keep-alive success or
 * error, countdown progress, and the parsed replies to the accelerate, bandwidth, upgrade, trial,
 * traffic and node requests, most of them with an error code and the raw JSON.
 */
package com.cyvolio.common.accelerator.base;

import com.cyvolio.common.accelerator.model.AccelerateInfo;
import com.cyvolio.common.accelerator.model.BandwidthResult;
import com.cyvolio.common.accelerator.model.NodeInfo;
import com.cyvolio.common.accelerator.model.TrafficResult;
import com.cyvolio.common.accelerator.model.TryResult;
import com.cyvolio.common.accelerator.model.UpgradeInfo;

public interface AcceleratorCallback {

    void onKeepAliveError(int status, String message);

    void onKeepAlive(String reason);

    /**
     * KeepAliveManager passes the seconds left, with true only from the countdown's final onFinish
     * call.
     */
    void onCountdown(int part, boolean b);

    public void onAccelerateResult(int error, String json, AccelerateInfo info);

    public void onBandwidthResult(int error, String json, BandwidthResult result);

    public void onUpgradeResult(int error, String json, UpgradeInfo result, String session);

    void onTryResult(int error, String json, TryResult result);

    void onTrafficResult(int error, String json , TrafficResult result);

    /**
     * isOffline is true only once AccelerateCallback has failed more than twice in a row.
     */
    public void onNodeInfo(int err,  NodeInfo nodeInfo, boolean isOffline);
}
