/*
 * Base for the trial tip labels. bindTask looks up the trial record for the task and picks exactly
 * one of five abstract show methods, which subclasses implement by calling setText. The setText
 * override turns any incoming text into a plain String, with null becoming empty, whenever the
 * initialized flag is false. That flag is false while the superclass constructor runs and from the
 * first bindTask on; between construction and the first bind, text passes through unchanged.
 */
package com.cyvolio.downloadprovider.download.freetrial.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.download.freetrial.TrialHelper;
import com.cyvolio.downloadprovider.download.freetrial.TrialManager;

public abstract class BaseTrailTipView extends AppCompatTextView {

    /**
     * False during the superclass constructor (its default value), set true at the end of
     * construction, and cleared again by every non-null bindTask; it gates the plain-text
     * conversion in setText.
     */
    private boolean initialized;
    protected TrailFrom trailFrom = TrailFrom.TASK_LIST;

    public BaseTrailTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTrailTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initialized = true;
        setGravity(Gravity.CENTER_VERTICAL);
        setIncludeFontPadding(false);
    }

    @Override // android.widget.TextView
    public final void setText(CharSequence text, TextView.BufferType type) {
        // once a task is bound, tips are shown as plain text
        if (!this.initialized) {
            if (text != null) {
                text = text.toString();
            } else {
                text = "";
            }
        }
        super.setText(text, type);
    }

    protected final boolean isUnavailable(TaskInfo taskInfo) {
        return taskInfo == null || getContext() == null;
    }

    protected abstract void showFailedTip();

    protected abstract void showOfferTip(TaskInfo taskInfo);

    protected abstract void showTrailingTip();

    protected abstract void showUsingTip(TaskInfo taskInfo);

    protected abstract void showExpiredTip(TaskInfo taskInfo);

    public final void bindTask(TaskInfo taskInfo) {
        if (taskInfo != null) {
            this.initialized = false;
            long taskId = taskInfo.getTaskId();
            // Order of checks: no record gives the offer tip. With a record, failure wins over
            // expiry and expiry wins over an active trial; a record that is neither failed, ended
            // nor currently trying gets the trailing tip.
            if (TrialManager.InstanceHolder.getInstance().hasRecord(taskId)) {
                if (TrialHelper.isTrialTaskFailed(taskInfo)) {
                    showFailedTip();
                } else if (TrialHelper.isTrialEnd(taskInfo)) {
                    showExpiredTip(taskInfo);
                } else {
                    long taskId2 = taskInfo.getTaskId();
                    if (TrialManager.InstanceHolder.getInstance().isTrying(taskId2)) {
                        showUsingTip(taskInfo);
                    } else {
                        showTrailingTip();
                    }
                }
            } else {
                showOfferTip(taskInfo);
            }
        }
    }

    public final void setTrailFrom(TrailFrom trailFrom) {
        if (trailFrom != null) {
            this.trailFrom = trailFrom;
        }
    }
}
