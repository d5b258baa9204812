/*
 * Coordinates reading and writing of video play records and BT sub-task visit records. Most entry
 * points check their arguments on the caller's thread and then queue a small Runnable task on
 * ThreadPools.serialExecutors. Each task reaches storage through this manager's shared dataManager
 * field. findRecords instead queries PlayRecordStore directly on the calling thread and returns
 * its result. Lookup urls go through toPlayableUrl first, and query results arrive through the
 * callback interfaces rather than as return values.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

import android.text.TextUtils;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.database.entity.BTSubTaskVisitRecord;
import com.cyvolio.downloadprovider.download.engine.util.ProxyUrlResolver;
import com.cyvolio.downloadprovider.download.tasklist.task.TaskManager;
import com.cyvolio.downloadprovider.download.downloadvod.DownloadVodInfo;
import com.cyvolio.downloadprovider.plugin.videoplayervod.VodPlayerParams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class PlayRecordManager {
    private static final String TAG = "v";
    /**
     * Assigned once under the class lock in getInstance; volatile lets threads that skip the lock
     * see the fully built instance.
     */
    private static volatile PlayRecordManager instance;
    final PlayRecordStore dataManager = PlayRecordStore.getInstance();

    public interface RecordListCallback {
        void onResult(List<VideoPlayRecord> list);
    }

    public interface SingleRecordCallback {
        void onResult(VideoPlayRecord record);
    }

    public interface VisitRecordCallback {
        void onResult(BTSubTaskVisitRecord visitRecord);
    }

    private PlayRecordManager() {
    }

    public static PlayRecordManager getInstance() {
        if (instance == null) {
            synchronized (PlayRecordManager.class) {
                if (instance == null) {
                    instance = new PlayRecordManager();
                }
            }
        }
        return instance;
    }

    // Maps a local proxy url back to its source url when one is known
    static String toPlayableUrl(String str) {
        // A url without the loopback prefix passes through unchanged, and so does a proxy url
        // whose source lookup comes back empty.
        if (!str.contains("http://127.0.0.1")) {
            return str;
        }
        String sourceUrl = ProxyUrlResolver.getSourceUrl(str);
        if (TextUtils.isEmpty(sourceUrl)) {
            return str;
        }
        return sourceUrl;
    }

    public static List<VideoPlayRecord> findRecords(List<String> list) {
        List<VideoPlayRecord> records = null;
        // An empty list skips the store and returns null, not an empty list, so callers must
        // null-check.
        if (list.size() > 0) {
            ArrayList arrayList = new ArrayList(list.size());
            Iterator<String> it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(toPlayableUrl(it.next()));
            }
            records = PlayRecordStore.queryRecordsByUrls(arrayList);
        }
        return records;
    }

    public static void savePlayRecord(DownloadVodInfo downloadVodInfo, int position, int duration, int videoWidth, int videoHeight) {
        // Nothing is saved without a descriptor, with a duration of zero or less, or with an empty
        // local file name, because that name becomes playUrl and saveRecord requires it.
        if (downloadVodInfo != null && duration > 0) {
            String str = downloadVodInfo.mLocalFileName;
            if (!TextUtils.isEmpty(str)) {
                VideoPlayRecord record = new VideoPlayRecord();
                new StringBuilder("savePlayRecord, position: ").append(position).append(" duration : ").append(duration)
                        .append(" savePlayUrl: ").append(str);
                record.playUrl = str;
                record.name = downloadVodInfo.mTitle;
                record.downloadUrl = downloadVodInfo.mSourceUrl;
                record.playedTime = position;
                // A fresh record starts with its maximum equal to the current position; saving at
                // position 120000 of 600000 stores 120000 for both.
                record.maxPlayedTime = position;
                record.duration = duration;
                record.lastPlayTimestamp = System.currentTimeMillis();
                record.mTaskId = downloadVodInfo.mTaskId;
                record.mSubIndex = downloadVodInfo.mBtSubIndex;
                record.setRecordType(VideoPlayRecord.RECORD_TYPE.TAG_LONG_VIDEO);
                record.videoWidth = videoWidth;
                record.videoHeight = videoHeight;
                getInstance().saveRecord(record);
                // TaskManager gets the same position and duration right after the record write is
                // queued, without waiting for that write to finish.
                TaskManager.getInstance().updatePlayProgress(downloadVodInfo.mTaskId, downloadVodInfo.mBtSubIndex, position, duration);
            }
        }
    }

    public final void saveVisitRecord(BTSubTaskVisitRecord visitRecord) {
        // A record with an empty key is dropped without any error.
        if (visitRecord != null && !TextUtils.isEmpty(visitRecord.key)) {
            ThreadPools.serialExecutors.executeWrite(new SaveVisitRecordTask(this, visitRecord));
        }
    }

    public final void saveRecord(VideoPlayRecord record) {
        // A zero timestamp counts as unset and is stamped with the current time, so a queued
        // record carries a nonzero time.
        if (record.lastPlayTimestamp == 0) {
            record.lastPlayTimestamp = System.currentTimeMillis();
        }
        if (!TextUtils.isEmpty(record.playUrl)) {
            ThreadPools.serialExecutors.executeWrite(new SavePlayRecordTask(this, record));
        }
    }

    public final void updateMovieParams(VodPlayerParams vodPlayerParams) {
        if (!TextUtils.isEmpty(vodPlayerParams.mMovieId)) {
            ThreadPools.serialExecutors.executeRead(new UpdateMovieParamsTask(this, vodPlayerParams));
        }
    }

    public final void queryVisitRecord(String str, VisitRecordCallback callback) {
        if (TextUtils.isEmpty(str)) {
            callback.onResult(null);
        }
        ThreadPools.serialExecutors.executeRead(new QueryRecordTask(this, callback, str));
    }

    public final void queryRecord(String str, SingleRecordCallback callback) {
        if (!TextUtils.isEmpty(str)) {
            // The stored record is looked up by the playable form of the url; an empty url answers
            // null at once on the caller's thread.
            String playableUrl = toPlayableUrl(str);
            ThreadPools.serialExecutors.executeRead(new FindPlayRecordTask(this, playableUrl, callback));
            return;
        }
        callback.onResult(null);
    }

    public final void renameRecord(String oldUrl, String newUrl) {
        // Skips the rename when either url is empty or the two are equal, so BindData only sees a
        // real change.
        if (!TextUtils.isEmpty(oldUrl) && !TextUtils.isEmpty(newUrl) && !TextUtils.equals(oldUrl, newUrl)) {
            ThreadPools.serialExecutors.executeWrite(new BindData(this, oldUrl, newUrl));
        }
    }

    public final void deleteRecords(Collection<String> collection) {
        if (!collection.isEmpty()) {
            ThreadPools.serialExecutors.executeWrite(new DeleteRecordsTask(this, collection));
        }
    }

    public final void deleteRecordsByUrls(List<String> list) {
        if (list.size() > 0) {
            ThreadPools.serialExecutors.executeWrite(new DeleteRecordsByUrlsTask(this, list));
        }
    }

    public final void deleteRecordsByIdList(List<Long> list) {
        ThreadPools.serialExecutors.executeRead(new DeleteRecordsByIdsTask(this, list));
    }

    public final void deleteRecordsByIds(long[] ids) {
        // Boxes each id so both delete entry points share one path; an empty array still queues a
        // task with an empty list.
        ArrayList arrayList = new ArrayList(ids.length);
        for (int i = 0;i < ids.length;i++) {
            arrayList.add(Long.valueOf(ids[i]));
        }
        deleteRecordsByIdList(arrayList);
    }

    public final void updateRecordTitle(String playUrl, String title) {
        if (!TextUtils.isEmpty(playUrl) && !TextUtils.isEmpty(title)) {
            ThreadPools.serialExecutors.executeRead(new RenamePlayRecordTask(this, playUrl, title));
        }
    }
}
