package com.cyvolio.downloadprovidershare.dialog;

import com.cyvolio.downloadprovidershare.R;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.info.ShareTaskData;

import org.json.JSONObject;

/**
 * The standard rows of the share panel: the platforms, and the operations (copy link, report).
 */
public final class ShareConfig {
    private ShareConfig() {
    }

    /** The platform row. */
    public static ShareParams getDefaultParams() {
        return new ShareParams()
                .add(new CooperationShareData("微信", R.drawable.share_qr_weixin_icon, ShareOperationType.WEIXIN))
                .add(new CooperationShareData("朋友圈", R.drawable.share_qr_friends_circle_icon, ShareOperationType.WEIXIN_CIRCLE))
                .add(new CooperationShareData("QQ", R.drawable.share_qr_qq_icon, ShareOperationType.QQ))
                .add(new CooperationShareData("QQ空间", R.drawable.share_qr_qzone_icon, ShareOperationType.QZONE))
                .add(new CooperationShareData("微博", R.drawable.share_qr_weibo_icon, ShareOperationType.SINA));
    }

    /** The operation row. */
    public static ShareParams getOperationParams() {
        return new ShareParams()
                .add(new CooperationShareData("复制链接", R.drawable.share_copy_url_icon, ShareOperationType.COPY_URL))
                .add(new CooperationShareData("举报", R.drawable.share_report_icon, ShareOperationType.REPORT));
    }

    /** Platforms plus copy link and report, in one row. */
    public static ShareParams createDefault() {
        ShareParams params = getDefaultParams();
        for (CooperationShareData item : getOperationParams().items) {
            params.add(item);
        }
        return params;
    }

    public static ShareParams createParams() {
        return createDefault();
    }

    /**
     * The platform row of a task share; the config's options can turn off single platforms
     * ({"weixin":false}) and add the command text and the partner app of the task.
     */
    public static ShareParams buildShareParams(ShareTaskData data, JSONObject options) {
        ShareParams params = getDefaultParams();
        if (options != null) {
            for (ShareOperationType type : ShareOperationType.values()) {
                if (!options.optBoolean(type.getReportShareTo(), true)) {
                    params.removeOperation(type);
                }
            }
            if (options.optBoolean("thunder_command", false)) {
                params.add(new CooperationShareData("口令", R.drawable.share_copy_url_icon, ShareOperationType.THUNDER_COMMAND));
            }
        }
        if (data != null && data.cooperationInfo != null) {
            params.add(data.cooperationInfo.data);
        }
        return params;
    }
}
