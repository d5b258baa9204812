package com.cyvolio.downloadprovider.pushmessage;

import android.content.Context;
import android.util.SparseArray;

import com.cyvolio.downloadprovider.pushmessage.bean.AlbumPushMessageInfo;
import com.cyvolio.downloadprovider.pushmessage.bean.CinecismPushMessageInfo;
import com.cyvolio.downloadprovider.pushmessage.bean.FailTaskResumeMessageInfo;
import com.cyvolio.downloadprovider.pushmessage.bean.PushOriginalInfo;
import com.cyvolio.downloadprovider.pushmessage.bean.PushResult;
import com.cyvolio.downloadprovider.pushmessage.bean.VipSharePushMessageInfo;
import com.cyvolio.downloadprovider.pushmessage.biz.BasePushBiz;
import com.cyvolio.downloadprovider.pushmessage.notification.AlbumPushNotificationHandler;
import com.cyvolio.downloadprovider.pushmessage.notification.CinecismPushNotificationHandler;
import com.cyvolio.downloadprovider.pushmessage.notification.FailTaskResumePushNotiHandler;
import com.cyvolio.downloadprovider.pushmessage.notification.VipSharePushNotificationHandler;
import com.cyvolio.downloadprovider.pushmessage.report.PushReporter;

import org.json.JSONException;

/**
 * Receives push messages from the push channel and hands each to the handler of its type.
 */
public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private final SparseArray<BasePushBiz<?>> bizs = new SparseArray<>();
    private volatile boolean initialized;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Registers the handlers of the push types this app shows. */
    public static synchronized void init() {
        if (INSTANCE.initialized) {
            return;
        }
        INSTANCE.bizs.put(PushResult.ALBUM_TYPE, new BasePushBiz<AlbumPushMessageInfo>(new AlbumPushNotificationHandler()) {
            @Override
            public AlbumPushMessageInfo parse(PushOriginalInfo originalInfo) {
                return AlbumPushMessageInfo.parse(originalInfo);
            }
        });
        INSTANCE.bizs.put(PushResult.CINECISM_TYPE, new BasePushBiz<CinecismPushMessageInfo>(new CinecismPushNotificationHandler()) {
            @Override
            public CinecismPushMessageInfo parse(PushOriginalInfo originalInfo) {
                return CinecismPushMessageInfo.parse(originalInfo);
            }
        });
        INSTANCE.bizs.put(PushResult.FAIL_TASK_RESUME_TYPE, new BasePushBiz<FailTaskResumeMessageInfo>(new FailTaskResumePushNotiHandler()) {
            @Override
            public FailTaskResumeMessageInfo parse(PushOriginalInfo originalInfo) {
                return FailTaskResumeMessageInfo.parse(originalInfo);
            }
        });
        INSTANCE.bizs.put(PushResult.SHARE_FOR_VIP, new BasePushBiz<VipSharePushMessageInfo>(new VipSharePushNotificationHandler()) {
            @Override
            public VipSharePushMessageInfo parse(PushOriginalInfo originalInfo) {
                return VipSharePushMessageInfo.parse(originalInfo);
            }
        });
        INSTANCE.initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * One message from the push channel (its JSON text); true when it was shown. Unknown types
     * and unreadable messages are reported and dropped.
     */
    public boolean handleMessage(Context context, String message) {
        if (!initialized) {
            init();
        }
        PushOriginalInfo originalInfo;
        try {
            originalInfo = PushOriginalInfo.parse(message);
        } catch (JSONException e) {
            PushReporter.getInstance().reportError("bad message: " + e.getMessage());
            return false;
        }
        BasePushBiz<?> biz = bizs.get(originalInfo.getType());
        if (biz == null) {
            PushReporter.getInstance().reportError("unknown type " + originalInfo.getType());
            return false;
        }
        return biz.handle(context, originalInfo);
    }
}
