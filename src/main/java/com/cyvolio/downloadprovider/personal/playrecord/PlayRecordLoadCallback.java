/*
 * Receives loaded play records, drops long-video entries whose URL or file name matches a download
 * task kept in the private space, and merges the rest into the activity's shared playRecords list.
 * The merged list is sorted newest-first and pruned by removeMissingRecords; if pruning changed
 * its size, the list is saved again on a worker thread. Unless the activity is finishing, a list
 * and title refresh is always posted to the activity's handler, even when nothing was loaded.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

import android.text.TextUtils;

import com.cyvolio.common.concurrent.XLThreadPool;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceTaskHelper;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class PlayRecordLoadCallback implements PlayRecordManager.RecordListCallback {
    final PlayRecordActivity activity;

    PlayRecordLoadCallback(PlayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(List<VideoPlayRecord> list) {
        // Returning here also skips the posted refresh, so a finishing activity gets no list or
        // title update.
        if (this.activity.isFinishing()) {
            return;
        }
        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                VideoPlayRecord rec = (VideoPlayRecord) it.next();
                // The type is recomputed before the long-video test so the check uses the current
                // value.
                rec.updateRecordType();
                if (rec.getRecordType() == VideoPlayRecord.RECORD_TYPE.TAG_LONG_VIDEO) {
                    PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance();
                    // Drop long-video records whose download task is kept in the private space
                    boolean z;
                    if (rec != null) {
                        // The play URL is used first; the download URL is used only when the play
                        // URL is empty, and a record with neither is kept.
                        String uri = TextUtils.isEmpty(rec.playUrl) ? rec.downloadUrl : rec.playUrl;
                        if (TextUtils.isEmpty(uri)) {
                            z = false;
                        } else {
                            String nameKey = uri;
                            // nameKey is the text after the last slash, e.g. a/b/c.mp4 gives
                            // c.mp4; a URL with no slash or ending in a slash is used whole.
                            if (uri.contains("/") && !uri.endsWith("/")) {
                                nameKey = uri.substring(uri.lastIndexOf("/") + 1);
                            }
                            z = false;
                            // Each private-space task id is looked up in the download manager, and
                            // ids with no task info are passed over.
                            Iterator it2 = PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().taskSet.taskIds.iterator();
                            while (it2.hasNext()) {
                                TaskInfo taskInfo = DownloadTaskManager.getInstance().getTaskInfo(((Long) it2.next()).longValue());
                                // A task matches when its download URL equals the URI, when its
                                // non-empty local file name is contained in the URI or ends with
                                // nameKey, or when isSameFileName accepts the two names; the first
                                // match ends the search.
                                if (taskInfo != null && (uri.equals(taskInfo.getTaskDownloadUrl()) || ((!TextUtils.isEmpty(taskInfo.mLocalFileName) && (uri.contains(taskInfo.mLocalFileName) || taskInfo.mLocalFileName.endsWith(nameKey))) || PrivateSpaceUtil.isSameFileName(nameKey, taskInfo.mLocalFileName)))) {
                                    z = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        z = false;
                    }
                    if (z) {
                        // Removing through the iterator keeps the loop valid while the list
                        // shrinks.
                        it.remove();
                    }
                }
            }
            // Filtering can empty the list, in which case the shared list is left untouched.
            if (list.size() > 0) {
                PlayRecordActivity playRecordActivity = this.activity;
                // Adding, sorting and pruning run under the playRecords lock, so other code that
                // synchronizes on the same list sees only the finished result.
                synchronized (playRecordActivity.playRecords) {
                    playRecordActivity.playRecords.addAll(list);
                    Collections.sort(playRecordActivity.playRecords, new PlayRecordTimeComparator(this));
                    // The size is read before pruning so that a drop can be detected afterwards;
                    // for example, 12 before and 10 after triggers a save.
                    int size = playRecordActivity.playRecords.size();
                    playRecordActivity.removeMissingRecords();
                    String tag = PlayRecordActivity.TAG;
                    new StringBuilder("checkPlayRecord, sizeOriginal : ").append(size).append(" size : ").append(playRecordActivity.playRecords.size());
                    if (size != playRecordActivity.playRecords.size()) {
                        // Storage is rewritten from the pruned list only when pruning removed
                        // entries.
                        XLThreadPool.Worker.execute(new SaveRecordsRunnable(this));
                    }
                }
            }
        }
        // Posting to the handler moves the UI refresh off whichever thread delivered the result.
        this.activity.handler.post(new RefreshRecordsRunnable(this));
    }
}
