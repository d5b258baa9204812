/*
 * Sets up an anti-fraud device-identification SDK once, only in the app's main process, and
 * exposes the device ID it produces. Init first stores the context and checks the process, then
 * initializes XLDeviceGen, creates the credit reporter, configures and starts SmAntiFraud, and
 * registers an XLAntisHandler that sends channel and device-ID lookups back to this singleton. A
 * device-credit report is triggered either by the server-ID success callback or by a 5-second
 * fallback posted on the reporter's handler. A shared flag lets the fallback skip its report when
 * the callback has already reported. mInitialize guards repeated Init calls and decides whether a
 * device ID is returned.
 */
package com.zenriro.common.xantis;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;
import com.zenriro.common.base.XLLog;
import com.zenriro.common.base.customer.XLAntisHandler;
import com.zenriro.common.base.customer.XLCustomerConfig;
import com.zenriro.common.device.XLDeviceExecption;
import com.zenriro.common.device.XLDeviceGen;
import com.zenriro.common.encrypt.Base64;
import com.zenriro.common.xantis.business.DeviceCreditReporter;
import com.cyvolio.downloadprovider.util.asm.PrivateInfoHandler;

public final class XAntisUtil {
    /**
     * 设备信用上报类
     */
    DeviceCreditReporter mDeviceCreditReporter;

    private Context             mContext;
    XAntisConfig                mXAntisConfig;
    /**
     * Written by the synchronized Init and by unInit, and read by getAntisDeviceIdentify from
     * whichever thread calls it, hence volatile.
     */
    private volatile boolean    mInitialize = false;
    /**
     * Set to true by the server-ID success callback and read by the delayed fallback runnable so
     * that it does not report a second time.
     */
    boolean                     mReportAfterNetDeviceIdGeted = false;

    private XAntisUtil() {

    }

    /**
     * Matches Process.myPid() against the running app processes that PrivateInfoHandler lists;
     * returns null when no entry matches. It needs mContext to be set already.
     */
    private String getCurrentProcessName() {
        int currentPid = Process.myPid();
        ActivityManager manager = null;
        manager = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : PrivateInfoHandler.getRunningAppProcesses(manager)) {
            if (processInfo.pid == currentPid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * The instance is created when XAntisUtilHolder is first loaded, which happens on the first
     * call here.
     */
    public static XAntisUtil getInstance() {
        return XAntisUtilHolder.gInstance;
    }

    private void initShuMeiSDK(@NonNull XAntisConfig antisConfig){
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization(antisConfig.organization);
        option.setChannel(antisConfig.channel);
        option.setPublicKey(Constants.PUB_KEY);
        option.setAinfoKey(Constants.AINFO_KEY);
        // The Base64-decoded default host is used unless the config gives a non-empty
        // coreMainHost. Each of the four URL templates below takes that host in its single %s
        // slot.
        String host = Base64.decodeString(Constants.BASE_HOST);
        if (!TextUtils.isEmpty(antisConfig.coreMainHost)) {
            host = antisConfig.coreMainHost;
        }
        option.setUrl(String.format(Constants.BASE_URL, host));
        option.setConfUrl(String.format(Constants.CONFIG_URL, host));
        option.setContactUrl(String.format(Constants.CONTACT_URL, host));
        option.setTraceUrl(String.format(Constants.TRACE_URL, host));
        option.setCheckCrt(true);
        // With an empty appid, setAppId is never called.
        if (!TextUtils.isEmpty(antisConfig.appid)) {
            option.setAppId(antisConfig.appid);
        }

        // The callback is registered before SmAntiFraud.create runs. Its onSuccess reports with
        // argument 5 and then sets the flag that the fallback checks.
        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public void onError(int code) {
                XLLog.v("IServerSmidCallback", "fail code = " + String.valueOf(code));
            }

            @Override
            public void onSuccess(String deviceid) {
                XLLog.v("IServerSmidCallback", "succeed deviceid = " + deviceid + "#" +
                        "type = " + SmAntiFraud.checkDeviceIdType(SmAntiFraud.getDeviceId())
                        + "#threadid=" + Thread.currentThread().getId());
                mDeviceCreditReporter.reportDeviceCredit(5);
                mReportAfterNetDeviceIdGeted = true;
            }
        });
        SmAntiFraud.create(mContext, option);

        XLLog.v("initShuMeiSDK", "IServerSmidCallback devicetype = "
                + SmAntiFraud.checkDeviceIdType(SmAntiFraud.getDeviceId()) + "#deviceid="
                + SmAntiFraud.getDeviceId());

        // 若5秒内仍未拿到服务端设备ID，则直接上报
        mDeviceCreditReporter.getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // If the success callback ran within the 5000 ms, this skips the report. A success
                // that arrives after this has fired still reports from the callback, so two
                // reports can be sent.
                if (!mReportAfterNetDeviceIdGeted) {
                    XLLog.v("initShuMeiSDK", "IServerSmidCallback start report = "
                            + SmAntiFraud.checkDeviceIdType(SmAntiFraud.getDeviceId()) + "#deviceid="
                            + SmAntiFraud.getDeviceId());
                    mDeviceCreditReporter.reportDeviceCredit(5);
                }
            }
        }, 5000);
    }

    /**
     * The main process is the one whose name equals the package name. A null process name never
     * matches, so the check returns false.
     */
    private boolean isMainProcess() {
        String processName = getCurrentProcessName();
        String mainProcessName = mContext.getPackageName();
        return TextUtils.equals(processName, mainProcessName);
    }

    /**
     * Outside the main process mInitialize stays false, so each later call repeats the process
     * lookup and does nothing else.
     */
    public final synchronized void Init(@NonNull Context context, @NonNull XAntisConfig antisConfig) {
        if (mInitialize) {
            return;
        }

        mContext = context;
        if (isMainProcess()) {
            mInitialize = true;
            mXAntisConfig = antisConfig;

            // A failure here is logged only; setup goes on with the reporter and the SDK.
            try {
                XLDeviceGen.getInstance().initialize(mXAntisConfig.accAppid, mXAntisConfig.accAppKey, getVersion(),
                        context);
            } catch (XLDeviceExecption e) {
                e.printStackTrace();
                XLLog.v("XAntisUtil", "XLDeviceGen initialize error = " + e.getMessage());
            }

            //初始化上报器，必须在initShuMeiSDK之前执行
            mDeviceCreditReporter = new DeviceCreditReporter();
            initShuMeiSDK(antisConfig);
            //注册XLAntisHandler
            XLCustomerConfig.setAntisHandler(new XLAntisHandler() {
                @Override
                public String getAntisChannel() {
                    // Falls back to "unspecified" when no config is stored.
                    if (mXAntisConfig != null) {
                        return mXAntisConfig.channel;
                    }
                    return "unspecified";
                }

                @Override
                public String getAntisDeviceIdentify() {
                    // Goes through the singleton, so the answer follows mInitialize and is empty
                    // after unInit.
                    return XAntisUtil.getInstance().getAntisDeviceIdentify();
                }
            });
        }
    }

    /**
     * Returns the SDK's device ID only after a main-process Init and before unInit; otherwise it
     * returns an empty string.
     */
    public final String getAntisDeviceIdentify() {
        if (mInitialize) {
            return SmAntiFraud.getDeviceId();
        }
        return "";
    }

    /**
     * 获取配置。
     */
    public final XAntisConfig getConfig() {
        // Null until Init has run in the main process.
        return mXAntisConfig;
    }

    /**
     * 获取上下文对象。
     */
    public final Context getContext() {
        // Set on every Init call, including in processes that are not the main one.
        return mContext;
    }

    /**
     * 版本号。
     */
    public final String getVersion() {
        // Passed to XLDeviceGen.initialize during Init.
        return "4.6.1.202756";
    }

    /**
     * 释放资源。
     */
    public final void unInit() {
        // Only the flag is cleared, so a later Init runs the whole setup again.
        if (!mInitialize) {
            return;
        }
        mInitialize = false;
    }

    /**
     * The keys and URL templates handed to SmOption. BASE_HOST is Base64-decoded into the default
     * host.
     */
    interface Constants {
        String PUB_KEY = "MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMTkwNTA3MDg0MzExWhcNMzkwNTAyMDg0MzEyWjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCIT4/b6PmIprg1zX0w3/5nmT3F7T+lr4whsp7hVYyCEtyZQ4dc+P188ID9v6qD4ZrRK07sGEns5dSjJFTflknE8iZujh10TBRV73kDYukXNCBNR673IBFTAF2+mulWzlGVzfPki9SWzkK2y+mKcTf0mIA8quDwMP0hZCfswTdHda2TPBp2iIoxLNwLVp6XA5m6ah/H7L3SX2fW5ko8DmUpyTuSWFBk0+eaF3g44dE2W3b3DNSolP0Ndw2J1DUN9ZTO7mVeypjJJUQbO6mgcQlqOcGiBwQeOM4KWn9VLYAg4ncmEdx0SMGDhOlF/vJq16GI7Q7plOUlLUROP6xc9S/vAgMBAAGjUDBOMB0GA1UdDgQWBBTjHjksPXOLFPvfDPgjk2EijbOqsTAfBgNVHSMEGDAWgBTjHjksPXOLFPvfDPgjk2EijbOqsTAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQAxu0+p/UawIZxvfzGpjH0N7E1xbT9dTov9ENDR3vzYS6gqYsDS/sss4YUX5vXr6uxZ46jtx3B2tzzMDK15gbsDXTc2sV0vcyxGFhI54BHFZtsUSRnI5ZO0RAxyQifQbDys4qIYBkWcWzZioXa9hhTL7QC086hPICUiq1vTwE6K0+vSUDgx0/TI0a7hTgMmdUZUEw+NVYHb8aTKfpFpoZnf9Hlaxrgifch1N4pz1ox8ORhMXNV5KWbbpMIQA1eEKfVMKXOuxNo55thndCMmbOYTT1S1lBfOrzTLoQ8NUXL1wqG/TkeSwwBF70MfqJz9kFICEcc8kxOiKO4Ny1q3qtQF";
        String AINFO_KEY = "YOUR_AINFO_KEY";
        String BASE_HOST = "eGx1c2VyLXNzbC54dW5sZWkuY29t";
        String BASE_URL = "https://%s/v3/profile/android";
        String CONFIG_URL = "https://%s/v3/cloudconf";
        String CONTACT_URL = "https://%s/v3/profile/android";
        String TRACE_URL = "https://%s/v3/tracker?os=android";
    }

    static class XAntisUtilHolder {
        private static XAntisUtil gInstance = new XAntisUtil();

        private XAntisUtilHolder() {}
    }
}
