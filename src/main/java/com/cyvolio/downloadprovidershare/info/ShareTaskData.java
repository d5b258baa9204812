package com.cyvolio.downloadprovidershare.info;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvolio.downloadprovidershare.ShareCore;
import com.cyvolio.downloadprovidershare.ShareLinkService;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.ShareTaskRunner;
import com.cyvolio.downloadprovidershare.dialog.CooperationShareData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A download task shared as a link: the task and its sharer are registered with the share server,
 * which answers with the key of the share page.
 */
public class ShareTaskData extends ShareInfo {
    /** A partner app offered in the panel together with the task. */
    public static final class CooperationShareInfo {
        public final CooperationShareData data;
        public final Object item;

        public CooperationShareInfo(CooperationShareData data, Object item) {
            this.data = data;
            this.item = item;
        }
    }

    public final int taskType;
    public final String taskTitle;
    public final long fileSize;
    public final long taskId;
    public final String appName;
    public final String url;
    public final String taskDownloadUrl;
    public final String cid;
    public final String gcid;
    public final String refUrl;
    public final boolean isLogged;
    public final String avatarUrl;
    public final boolean isVip;
    public final String nickName;
    public final long highestSpeed;
    public final long averageSpeed;
    public final long durationTime;
    public final int btSubIndex;
    public long userId;
    public long shareTime;
    public long downloadedSize;
    public String source = "";
    public CooperationShareInfo cooperationInfo;

    public ShareTaskData(String from, String shareUrl, int taskType, String shareTitle, String taskTitle, long fileSize,
                         long taskId, String appName, String url, String taskDownloadUrl, String cid, String gcid,
                         String refUrl, boolean isLogged, String avatarUrl, boolean isVip, String nickName,
                         long highestSpeed, long averageSpeed, long durationTime, long userId, int btSubIndex) {
        super(from, shareUrl, shareTitle);
        this.taskType = taskType;
        this.taskTitle = taskTitle;
        this.fileSize = fileSize;
        this.taskId = taskId;
        this.appName = appName;
        this.url = url;
        this.taskDownloadUrl = taskDownloadUrl;
        this.cid = cid;
        this.gcid = gcid;
        this.refUrl = refUrl;
        this.isLogged = isLogged;
        this.avatarUrl = avatarUrl;
        this.isVip = isVip;
        this.nickName = nickName;
        this.highestSpeed = highestSpeed;
        this.averageSpeed = averageSpeed;
        this.durationTime = durationTime;
        this.userId = userId;
        this.btSubIndex = btSubIndex;
    }

    /** The share page address: the base address with the server's share key. */
    public static String parseShareUrl(ShareTaskData data, String result) {
        try {
            JSONObject json = new JSONObject(result);
            String key = json.optString("share_key");
            if (TextUtils.isEmpty(key)) {
                return data.shareUrl;
            }
            return Uri.parse(data.shareUrl).buildUpon().appendQueryParameter("key", key).build().toString();
        } catch (JSONException e) {
            return data.shareUrl;
        }
    }

    @Override
    public boolean share(Context context, ShareOperationType type, ShareCore.ShareOperationCallback callback) {
        if (type == ShareOperationType.THUNDER_COMMAND) {
            source = "command";
            ShareLinkService.getInstance().fetchBirdKey(TextUtils.isEmpty(taskDownloadUrl) ? url : taskDownloadUrl,
                    String.valueOf(userId), new ShareUrlFetchCallback(this, callback));
            return true;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("type", "task");
            params.put("from", from);
            params.put("title", getTitle());
            params.put("task_title", taskTitle);
            params.put("url", TextUtils.isEmpty(taskDownloadUrl) ? url : taskDownloadUrl);
            params.put("gcid", gcid);
            params.put("cid", cid);
            params.put("file_size", fileSize);
            params.put("task_type", taskType);
            params.put("bt_index", btSubIndex);
            params.put("user_id", userId);
            params.put("nickname", nickName);
            params.put("share_time", shareTime);
        } catch (JSONException e) {
            callback.onComplete(false, this);
            return false;
        }
        ShareTaskRunner.runAsync(params, new ShareParamCallback(this, callback));
        return true;
    }
}
