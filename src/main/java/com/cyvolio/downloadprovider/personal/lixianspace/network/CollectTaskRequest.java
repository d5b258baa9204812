/*
 * Builds and sends a signed POST that records one download task under the logged-in user's id. The
 * constructor sets the params and headers and keeps the caller's object as the tag that listeners
 * report back. submit turns a TaskInfo into the JSON body and sends it with a success listener and
 * an error listener that share one callback. The static helpers turn a Volley error into the code
 * and message those listeners pass on.
 */
package com.cyvolio.downloadprovider.personal.lixianspace.network;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zenriro.common.encrypt.Base64;
import com.zenriro.common.encrypt.MD5;
import com.cyvolio.common.util.UrlEncoder;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.member.error.ErrorMessages;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.network.BaseHttpRequest;
import com.cyvolio.downloadprovider.member.payment.network.HttpRequestBuilder;
import com.cyvolio.downloadprovider.member.payment.network.IMethod;
import com.cyvolio.downloadprovider.member.payment.network.NetworkListener;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CollectTaskRequest extends BaseHttpRequest {
    private static Random random = new Random();

    public CollectTaskRequest(Object obj) {
        super(IMethod.POST, "https://api.offline.example/tasks/" + LoginHelper.getInstance().getUserId());
        // tag keeps the original argument. The parameter is then reused for the nonce, which does
        // not change tag.
        this.tag = obj;
        // The timestamp is in whole seconds; for example, 12345678 ms gives "12345".
        String valueOf = String.valueOf(System.currentTimeMillis() / 1000);
        obj = String.valueOf(random.nextInt(Integer.MAX_VALUE));
        Map hashMap = new HashMap();
        hashMap.put("client_name", "xl_android");
        hashMap.put("client_version", "21304");
        hashMap.put("ts", valueOf);
        hashMap.put("r", obj);
        // Signature: MD5 over salt, method, client name, version, timestamp and nonce
        hashMap.put("key", MD5.encrypt("SIGN_SALT_PLACEHOLDER" + "POST" + "xl_android" + "21304" + valueOf + obj));
        // ts, r and key must come from the same valueOf and obj, or the key no longer matches the
        // params sent.
        HttpRequestBuilder builder = addParams(hashMap).addHeader("Accept", "application/json; version=1.0");
        // The credentials are the Base64 of the user id, the session id, "client" and 40 joined by
        // colons, encoded as ISO-8859-1. Both ids are read from LoginHelper when the request is
        // built.
        builder.addHeader("Authorization", "Basic " + String.valueOf(Base64.encode((LoginHelper.getInstance().getUserId() + ":" + LoginHelper.getInstance().userSession.getSessionId() + ":client:" + 40).getBytes(Charset.forName("ISO-8859-1")))));
    }

    static String getErrorMessage(VolleyError volleyError) {
        // A non-empty Volley message wins. Otherwise ErrorMessages gives the text for the derived
        // code, for example -99999 when there was no response.
        if (volleyError != null && !TextUtils.isEmpty(volleyError.getMessage())) {
            return volleyError.getMessage();
        }
        return ErrorMessages.getErrorMessage(getErrorCode(volleyError));
    }

    static int getErrorCode(VolleyError volleyError) {
        // With no response the code is -99999. Otherwise it is the HTTP status, for example 404.
        if (volleyError == null || volleyError.networkResponse == null) {
            return -99999;
        }
        return volleyError.networkResponse.statusCode;
    }

    public final void submit(String str, TaskInfo taskInfo, String str2, NetworkListener callback) {
        TaskInfo taskInfo2 = taskInfo;
        // Every early return below sends nothing and never calls the callback. This covers a null
        // task, a negative size, and a missing GCID or CID.
        if (taskInfo2 == null) {
            return;
        }
        if (taskInfo2.mFileSize < 0) {
            return;
        }
        // The task's own GCID and CID win over the passed values. For example, an empty mGCID with
        // str "A" uses "A", and if either id ends up empty the method returns.
        str = !TextUtils.isEmpty(taskInfo2.mGCID) ? taskInfo2.mGCID : !TextUtils.isEmpty(str) ? str : "";
        str2 = !TextUtils.isEmpty(taskInfo2.mCID) ? taskInfo2.mCID : !TextUtils.isEmpty(str2) ? str2 : "";
        String str5 = str2;
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return;
        }
        int i;
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("gcid", str);
            jSONObject.put("cid", str5);
            jSONObject.put("filesize", taskInfo2.mFileSize);
            jSONObject.put("cookies", "");
            String str6 = "filename";
            if (TextUtils.isEmpty(taskInfo2.mTitle)) {
                str2 = "";
            } else {
                str2 = taskInfo2.mTitle;
            }
            jSONObject.put(str6, str2);
            JSONArray jSONArray = new JSONArray();
            if (TextUtils.isEmpty(taskInfo2.mInfoHash)) {
                str = taskInfo2.mUrl;
                if (UrlEncoder.isConvertible(str)) {
                    str = UrlEncoder.convert(str);
                }
                str6 = "\u4efb\u52a1(%d)\u7684\u94fe\u63a5\u4e3a\uff1a%s \n\u539f\u59cb\u94fe\u63a5\u4e3a\uff1a%s";
                Object[] objArr = new Object[]{Long.valueOf(taskInfo2.getTaskId()), str, taskInfo2.mUrl};
                String.format(Locale.getDefault(), str6, objArr);
                // Uri.encode keeps letters, digits, _-!.~'()* and the listed characters, and
                // escapes the rest. So a space becomes %20, while a %20 that is already there
                // stays as it is.
                jSONObject.put("url", Uri.encode(str, "-![.:/,%?&=@|]"));
                str2 = "refer_url";
                if (TextUtils.isEmpty(taskInfo2.mRefUrl)) {
                    str6 = "";
                } else {
                    str6 = taskInfo2.mRefUrl;
                }
                jSONObject.put(str2, str6);
                str = "file_indexs";
            } else {
                jSONObject.put("url", "bt://" + taskInfo2.mInfoHash);
                // A null or empty sub-task list, or a null entry, adds nothing, so file_indexs can
                // be an empty array.
                List subTaskInfos = DownloadTaskManager.getInstance().getSubTaskInfos(taskInfo2.getTaskId());
                if (subTaskInfos != null && !subTaskInfos.isEmpty()) {
                    Iterator it = subTaskInfos.iterator();
                    while (true) {
                        i = it.hasNext() ? 1 : 0;
                        if (i == 0) {
                            break;
                        }
                        BTSubTaskInfo bTSubTaskInfo = (BTSubTaskInfo) it.next();
                        if (bTSubTaskInfo != null) {
                            jSONArray.put(bTSubTaskInfo.mBTSubIndex);
                        }
                    }
                }
                jSONObject.put("refer_url", "");
                str = "file_indexs";
            }
            // file_indexs is always sent, empty for URL tasks. The fields are then wrapped as
            // {"task_info": {...}}.
            jSONObject.put(str, jSONArray);
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("task_info", jSONObject);
            StringBuilder stringBuilder = new StringBuilder("[LXCollectTaskRequest]\u53d1\u8d77\u8bf7\u6c42\uff1a");
            stringBuilder.append(jSONObject2.toString());
            send(jSONObject2, new CollectSuccessListener(this, callback), new CollectErrorListener(this, callback));
        } catch (Exception e) {
            // A JSON or send exception is only printed. Nothing is sent and the callback is not
            // told.
            e.printStackTrace();
        }
    }
}
