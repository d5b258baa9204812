package com.cyvolio.downloadprovidershare;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovidershare.dialog.ShareDialog;
import com.cyvolio.downloadprovidershare.dialog.ShareParams;
import com.cyvolio.downloadprovidershare.info.ShareInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Runs a share: shows the panel, lets the share content finish its address (which may need the
 * share server), then hands it to the picked target. WeChat goes through its SDK; QQ, Qzone and
 * Weibo through their apps; copy, command, save and report are done here.
 */
public class ShareCore {
    /** Told when the content is ready to go (ok) or could not be prepared. */
    public interface ShareOperationCallback {
        void onComplete(boolean ok, ShareInfo shareInfo);
    }

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = 1;
    public static final int RESULT_CANCEL = 2;

    static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    static final String WEIBO_PACKAGE = "com.sina.weibo";

    public ShareDialog showShareDialog(Activity activity, int dialogType, ShareInfo shareInfo, ShareListener listener,
                                       ShareParams operationParams, ShareParams shareParams) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        ShareDialog dialog = new ShareDialog(activity, dialogType, shareInfo, listener, operationParams, shareParams, this);
        shareInfo.prepare(dialog);
        dialog.show();
        return dialog;
    }

    public void shareByOperation(final Activity activity, final ShareOperationType type, ShareInfo shareInfo, final ShareListener listener) {
        if (listener != null) {
            listener.onShareItemClick(type, shareInfo);
        }
        shareInfo.share(activity, type, new ShareOperationCallback() {
            @Override
            public void onComplete(boolean ok, ShareInfo info) {
                if (!ok) {
                    XLToast.showToast(activity.getString(R.string.share_prepare_failed));
                    deliver(listener, RESULT_FAIL, type, info);
                    return;
                }
                deliver(listener, send(activity, type, info), type, info);
            }
        });
    }

    /** Answers from other apps' share screens; their result already went out when they opened. */
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    static void deliver(ShareListener listener, int result, ShareOperationType type, ShareInfo info) {
        if (listener != null) {
            listener.onShareComplete(result, type, info);
        }
    }

    /** Hands the ready content to the target; the result code of that. */
    int send(Activity activity, ShareOperationType type, ShareInfo info) {
        switch (type) {
            case COPY_URL:
            case THUNDER_COMMAND:
                copy(activity, ShareUtils.formatShareTitle(info));
                XLToast.showToast(activity.getString(R.string.share_link_copied));
                return RESULT_SUCCESS;
            case DOWNLOAD:
            case QR_SHARE:
                return saveImage(activity, info.image, info.getTitle()) ? RESULT_SUCCESS : RESULT_FAIL;
            case REPORT:
            case COOPERATION:
                return RESULT_SUCCESS;
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return shareToWeChat(activity, info, type == ShareOperationType.WEIXIN_CIRCLE);
            case QQ:
            case QZONE:
                return shareToApp(activity, QQ_PACKAGE, info, R.string.share_qq_not_installed);
            case SINA:
                return shareToApp(activity, WEIBO_PACKAGE, info, R.string.share_weibo_not_installed);
            default:
                return RESULT_FAIL;
        }
    }

    static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share", text));
    }

    static boolean saveImage(Context context, Bitmap image, String title) {
        if (image == null) {
            return false;
        }
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), image, title, title);
        return uri != null;
    }

    int shareToWeChat(Activity activity, ShareInfo info, boolean moments) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID, false);
        if (!api.isWXAppInstalled()) {
            XLToast.showToast(activity.getString(R.string.share_weixin_not_installed));
            return RESULT_FAIL;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = info.shareUrl;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = info.getTitle();
        message.description = info.getDescription();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = moments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req) ? RESULT_SUCCESS : RESULT_FAIL;
    }

    static int shareToApp(Activity activity, String packageName, ShareInfo info, int notInstalledRes) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            XLToast.showToast(activity.getString(notInstalledRes));
            return RESULT_FAIL;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_TEXT, ShareUtils.formatShareTitle(info));
        activity.startActivity(intent);
        return RESULT_SUCCESS;
    }
}
