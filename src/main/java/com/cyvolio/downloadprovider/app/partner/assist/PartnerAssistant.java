/*
 * Entry point for the periodic partner wake-up. start checks the configuration switch, lets
 * scheduling happen only once, builds the instance with a main-looper handler and the configured
 * interval converted from hours, and posts message 1000 after five seconds for
 * PartnerAssistCallback to handle.
 */
package com.cyvolio.downloadprovider.app.partner.assist;

import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.downloadprovider.config.AppConfig;

import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 合作伙伴唤起辅助类
 * 
 */
public final class PartnerAssistant {

    private static final long START_DELAY_MS = TimeUnit.SECONDS.toMillis(5);// 启动后首次检查前的延迟
    
    private static AtomicBoolean scheduled = new AtomicBoolean(false);
    private static PartnerAssistant instance;// the handler holds its callback weakly: both are kept here so the timer lives on
    
    long launchIntervalMillis;// 计划调起间隔单位:ms
    long lastTryTime = 0;
    
    HandlerHelper.SafeHandler handler;
    private final PartnerAssistCallback callback = new PartnerAssistCallback(this);

    private PartnerAssistant() {
        this.handler = new HandlerHelper.SafeHandler(Looper.getMainLooper(), callback);
        launchIntervalMillis = TimeUnit.HOURS.toMillis(AppConfig.getInstance().settings.getPartnerAssistIntervalHours());
    }

    public static void start() {
        if(!AppConfig.getInstance().settings.isPartnerAssistEnabled()) {//合作伙伴辅助功能没打开
            return;
        }
        // getAndSet makes start take effect once, even under concurrent calls. A disabled switch
        // returns before the flag is set, so a later call made after enabling can still schedule.
        if(scheduled.getAndSet(true)) {//已经启动，避免又调用的情况
            return;
        }
        
        instance = new PartnerAssistant();
        instance.handler.sendEmptyMessageDelayed(1000, START_DELAY_MS);
        
    }
    
}
