/*
 * Handles the main-thread timer messages that periodically try to start a partner app's push
 * service. Message 1000 reads the last attempt time from preferences and schedules 1001 for when
 * the interval since that attempt runs out. Each 1001 checks whether the partner is installed and
 * whether its push process is running, starts the service by intent if it is not, reports the
 * attempt, saves the new timestamp and reschedules itself one interval later.
 */
package com.cyvolio.downloadprovider.app.partner.assist;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.common.androidutil.PackageUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.launch.report.LaunchStatReporter;
import com.cyvolio.downloadprovider.util.asm.PrivateInfoHandler;
import com.cyvolio.downloadprovider.util.prefs.InitPrefs;

import java.util.List;

final class PartnerAssistCallback implements HandlerHelper.HandlerCallback {

    final PartnerAssistant owner;

    PartnerAssistCallback(PartnerAssistant owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                owner.lastTryTime = InitPrefs.getLong2(BrothersApplication.getInstance(), "key_partner_assist_last_try_launched_timestamp", 0);
                // Example: with a 6-hour interval and a last try 2 hours ago, the next try is in 4
                // hours. A last try more than 6 hours ago gives a negative delay, which is clamped
                // to zero so the try runs at once. A stored 0, meaning never tried, also runs at
                // once.
                long nextCallTime = owner.launchIntervalMillis - (System.currentTimeMillis() - owner.lastTryTime);
                nextCallTime = (nextCallTime < 0 ? 0 : nextCallTime);
                owner.handler.sendEmptyMessageDelayed(1001, nextCallTime);//从上次唤起开始算，至少间隔launchIntervalMillis才会尝试下一次
                break;
            case 1001:
                Context context = BrothersApplication.getInstance();
                String partnerPackageName = "com.tencent.news";
                // Stays false when the partner is not installed or its push process is already
                // running.
                boolean isTryLaunchSuccessfully = false;
                if(PackageUtil.isPackageInstalled(context, partnerPackageName)) {// 合作伙伴已经安装
                    boolean isPushServiceRunning = false;
                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    if(am != null) {
                        List<RunningAppProcessInfo> processInfos =
                                PrivateInfoHandler.getRunningAppProcesses(am);
                        // Scans every running process for the partner's push process name; a match
                        // means no start is needed.
                        for(RunningAppProcessInfo rpi : processInfos){
                            if ("com.tencent.news:PushService".equals(rpi.processName)) {
                                isPushServiceRunning = true;
                            }
                        }
                    }
                    if(!isPushServiceRunning) {// 合作伙伴推送服务没有启动
                        Intent intent = new Intent();
                        intent.setPackage(partnerPackageName);
                        intent.setAction("com.tencent.news.push.ASSIST");
                        intent.putExtra("source", context.getPackageName());
                        // 只要尝试过启动就记为成功，启动异常被忽略
                        isTryLaunchSuccessfully = true;
                        try {
                            context.startService(intent);
                        } catch (SecurityException e) {
                        } catch (IllegalStateException e) {
                        }
                    }
                }

                new StringBuilder("onTryLaunchPartner|partnerPackageName = ").append(partnerPackageName).append("|isTryLaunchSuccessfully = ").append(isTryLaunchSuccessfully);

                LaunchStatReporter.reportPartnerLaunch(partnerPackageName, isTryLaunchSuccessfully);

                // The timestamp is saved on every attempt, whether or not a start was tried, so
                // after a restart the 1000 path waits out the rest of the interval.
                owner.lastTryTime = System.currentTimeMillis();

                InitPrefs.setLong(BrothersApplication.getInstance(), "key_partner_assist_last_try_launched_timestamp", owner.lastTryTime);

                //按调起间隔安排下一次尝试
                owner.handler.sendEmptyMessageDelayed(1001, owner.launchIntervalMillis);
                break;
        }
    }
}
