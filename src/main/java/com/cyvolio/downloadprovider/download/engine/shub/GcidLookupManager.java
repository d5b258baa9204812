/*
 * Runs two kinds of server lookups for download tasks and holds their shared state as a single
 * process-wide instance. checkTasksLegal sends each BT or gcid-resource task in its own legality
 * request and batches all other tasks into one request. The listeners turn the replies into speed
 * limits through DownloadTaskManager and clear the tasks from pendingTasks. The querying flag
 * throttles passes until TimeoutHandler resets it two minutes later. Gcid lookups run through
 * GcidLookupTask and use pendingRequests and gcidCache.
 */
package com.cyvolio.downloadprovider.download.engine.shub;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;
import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.download.engine.task.BtTask;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GcidLookupManager {
    private static GcidLookupManager instance = new GcidLookupManager();
    /**
     * Ids of BT tasks that stay eligible for a BT query even when the task itself no longer asks
     * for one. An id leaves this list only on an "ok" reply.
     */
    public ArrayList<Long> pendingBtTaskIds;
    /**
     * Gcid results, keyed by the lookup task's key. LruCache's default size is 1 per entry, so the
     * cache holds up to 1000 entries and evicts the least recently used.
     */
    public LruCache<String, GcidInfo> gcidCache;
    /**
     * True from the end of one checkTasksLegal call until TimeoutHandler clears it. While it is
     * true, checkTasksLegal returns at once.
     */
    public boolean querying;
    Handler handler;
    /**
     * Gcid lookups in flight, keyed by request key and removed when the lookup completes.
     */
    public ConcurrentHashMap<String, GcidLookupRequest> pendingRequests;
    private final int timeoutMillis;
    /**
     * Maps task id to task for every legality request in flight, BT or batched. A task found here
     * is not queried again until a listener removes it.
     */
    HashMap<Long, TaskInfo> pendingTasks;

    /**
     * State of one gcid lookup. url is the resource URL sent in the body and requestUrl is the
     * endpoint. callback is set by GcidLookupTask.run, and gcidInfo is set by the response
     * listener.
     */
    public static final class GcidLookupRequest {
        public String url;
        GcidLookupCallback callback;
        public String requestUrl;
        GcidInfo gcidInfo;

        public GcidLookupRequest(String url) {
            this.requestUrl = url;
        }
    }

    private GcidLookupManager() {
        this.gcidCache = new LruCache(1000);
        this.pendingRequests = new ConcurrentHashMap();
        this.pendingTasks = new HashMap();
        this.querying = false;
        this.timeoutMillis = 10000;
        this.handler = new TimeoutHandler(this, Looper.getMainLooper());
        this.pendingBtTaskIds = new ArrayList();
    }

    public static GcidLookupManager getInstance() {
        return instance;
    }

    /**
     * Sends one legality request for a BT or gcid-resource task. It sends nothing when the task is
     * null, the network is down, a request for the task is already pending, or the task neither
     * asks for a query nor is listed in pendingBtTaskIds. A gcid-resource task sends its resource
     * gcid as infohash. Other tasks send the info hash plus a files array with one gcid object per
     * sub task, and the array is left out when the sub task list is empty.
     */
    private void sendBtLegalQuery(TaskInfo btTaskInfo) {
        if (btTaskInfo == null) {
            return;
        }

        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }

        if (this.pendingTasks.containsKey(btTaskInfo.getTaskId())) {
            return;
        }

        if (!btTaskInfo.needQueryLegalStateFromServer() && !this.pendingBtTaskIds.contains(btTaskInfo.getTaskId())) {
            return;
        }

        List<BTSubTaskInfo> subTaskList = DownloadTaskManager.getInstance().getSubTaskInfos(btTaskInfo.getTaskId());

        JSONObject jsonObjectData = new JSONObject();
        try {
            if (DownloadTaskUtil.isGcidResourceTask(btTaskInfo)) {
                jsonObjectData.put("infohash", btTaskInfo.getResourceGcid());
            } else {
                jsonObjectData.put("infohash", btTaskInfo.mInfoHash);
                JSONArray jsonArray = new JSONArray();
                if (!CollectionUtils.isEmpty(subTaskList)) {
                    Iterator iterator = subTaskList.iterator();

                    while (iterator.hasNext()) {
                        BTSubTaskInfo btSubTaskInfo = (BTSubTaskInfo) iterator.next();
                        // Without every sub task's gcid the query is not sent at all
                        if (TextUtils.isEmpty(btSubTaskInfo.mGCID)) {
                            return;
                        }

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("gcid", btSubTaskInfo.mGCID);
                        jsonArray.put(jsonObject);
                    }

                    jsonObjectData.put("files", jsonArray);
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // The task is marked pending only after the body is built, so an early return above leaves
        // it free to be retried.
        this.pendingTasks.put(btTaskInfo.getTaskId(), btTaskInfo);
        Request lr = new ServerRequest(1, "https://api.example/xlppc.wealuser.api/common/v1/shield?type=bt", jsonObjectData, new BtLegalResponseListener(this, btTaskInfo), new BtLegalErrorListener(this, btTaskInfo));
        // The timeout is 2000 ms with one retry and a backoff of 1.0, which gives two attempts of
        // 2 s each.
        lr.setRetryPolicy(new DefaultRetryPolicy(2000, 1, 1.0F));
        lr.setShouldCache(false);
        NetRequestManager.getInstance().addRequest(lr);
    }

    /**
     * Posts the batch in one request as tasks: [{url, gcid}], using an empty string when a task
     * has no gcid. An empty map sends nothing.
     */
    private void sendNormalLegalQuery(HashMap<Long, TaskInfo> taskMap) {
        JSONObject jsonObjectData = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        Set entrySet = taskMap.entrySet();
        if (taskMap.size() <= 0) {
            return;
        }

        Iterator iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            JSONObject jsonObject = new JSONObject();

            try {
                Map.Entry entry = (Map.Entry) iterator.next();
                TaskInfo taskInfo = (TaskInfo) entry.getValue();
                jsonObject.put("url", taskInfo.getTaskDownloadUrl());
                jsonObject.put("gcid", TextUtils.isEmpty(taskInfo.getResourceGcid()) ? "" : taskInfo.getResourceGcid());

                jsonArray.put(jsonObject);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        try {
            jsonObjectData.put("tasks", jsonArray);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        Request lr = new ServerRequest(1, "https://api.example/xlppc.wealuser.api/common/v1/shield?type=normal", jsonObjectData, new LegalQueryResponseListener(this, taskMap), new LegalQueryErrorListener(this, taskMap));
        lr.setRetryPolicy(new DefaultRetryPolicy(2000, 1, 1.0F));
        lr.setShouldCache(false);

        NetRequestManager.getInstance().addRequest(lr);
    }

    /**
     * Entry point for a legality pass. For example, one BT task and two plain tasks that need a
     * query produce one BT request and one batch of two, and both plain tasks enter pendingTasks
     * before the batch goes out. querying is set even when no request was sent, so any call in the
     * next 120 s returns at once.
     */
    public final void checkTasksLegal(ArrayList<BtTask> btTaskList) {
        if (btTaskList.size() == 0) {
            return;
        }

        if (this.querying) {
            return;
        }

        HashMap<Long, TaskInfo> taskInfoMap = new HashMap<>();
        (new StringBuilder(" ---------QueryTaskLegal:  ")).append(btTaskList.size());
        Iterator iterator = btTaskList.iterator();

        while (iterator.hasNext()) {
            BtTask task = (BtTask)iterator.next();
            TaskInfo taskInfo = task.getTaskInfo();
            if (taskInfo != null) {
                if (DownloadTaskUtil.isBtTask(taskInfo) || DownloadTaskUtil.isGcidResourceTask(taskInfo)) {
                    sendBtLegalQuery(taskInfo);
                    continue;
                }

                if (taskInfo.needQueryLegalStateFromServer() && !this.pendingTasks.containsKey(taskInfo.getTaskId())) {
                    taskInfoMap.put(taskInfo.getTaskId(), taskInfo);
                }
            }
        }

        this.pendingTasks.putAll(taskInfoMap);

        sendNormalLegalQuery(taskInfoMap);

        // Further batch queries are blocked until the handler clears the flag
        this.querying = true;

        // TimeoutHandler looks for messages with what 10000; the delay is 120000 ms, which is two
        // minutes.
        this.handler.sendEmptyMessageDelayed(10000, 120000);
    }

    /**
     * Both gcid Volley listeners call this with the request's gcidInfo, which may be null.
     */
    interface GcidLookupCallback {
        void onComplete(GcidLookupRequest request, GcidInfo gcidInfo);
    }

    public interface GcidResultListener {
        void onResult(GcidInfo gcidInfo);
    }
}
