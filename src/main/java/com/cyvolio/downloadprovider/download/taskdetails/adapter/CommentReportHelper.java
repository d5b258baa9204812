/*
 * Batches the comments gathered for one download task and hands them to DownloadReporter in a
 * single report. reportComments sends only when the list is non-empty and then clears just the
 * list, while reset reports whatever is pending and afterwards clears the list, the set and the
 * task.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CommentReportHelper {
    List<CommentInfo> comments = new ArrayList();
    Set<CommentInfo> commentSet = new HashSet();
    DownloadTaskInfo task = null;

    public final void reset() {
        reportComments();
        clearState();
    }

    private void clearState() {
        this.comments.clear();
        this.commentSet.clear();
        this.task = null;
    }

    final void reportComments() {
        if (!this.comments.isEmpty()) {
            // A null task is reported with an empty gcid, and the list is passed as a new
            // ArrayList so the clear on the next line does not empty the batch that was handed
            // over.
            DownloadReporter.reportComments(this.task != null ? this.task.getResourceGcid() : "", new ArrayList(this.comments), DownloadError.getErrorCode(this.task), this.task);
            this.comments.clear();
        }
    }
}
