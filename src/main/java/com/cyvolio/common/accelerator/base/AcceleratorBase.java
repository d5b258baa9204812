/*
 * Holds the state an accelerator implementation shares: its context, the last trial result,
 * connection and failure flags, the retry count, a running flag, a numeric state and the
 * keep-alive manager; it has no methods of its own.
 */
package com.cyvolio.common.accelerator.base;

import android.content.Context;

import com.cyvolio.common.accelerator.model.AccelerateInfo;
import com.cyvolio.common.accelerator.model.TryResult;
import com.cyvolio.common.accelerator.service.KeepAliveManager;

public abstract class AcceleratorBase {

    public Context context; /* An Android activity/app context. */

    protected TryResult tryResult;
    protected boolean connected = false;
    protected boolean failed = false;

    protected AccelerateInfo info;
    public int retryCount = 0; /*当前重试次数*/
    protected boolean running = false; // 加速是否已启动
    protected int state = 0;
    protected KeepAliveManager keepAlive;
}
