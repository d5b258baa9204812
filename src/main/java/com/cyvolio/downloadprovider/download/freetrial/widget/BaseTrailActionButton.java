/*
 * Base for the trial buttons. The constructor styles a single-line button, tags it for the
 * trial-start path and installs TrailButtonClickListener. That listener reads the tag, plus the
 * task and control stored by bindTask, to call onTrailStart or onTrailClicked. Subclasses supply
 * the label, the click actions and updateView, which bindTask runs right after storing its
 * arguments.
 */
package com.cyvolio.downloadprovider.download.freetrial.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;

public abstract class BaseTrailActionButton extends AppCompatButton {

    /**
     * Set only by bindTask and read by TrailButtonClickListener, so a click before the first bind
     * passes null and the subclass handlers return early through isUnavailable.
     */
    TaskInfo taskInfo;
    BoolIntListener loginListener = new TrailLoginListener(this);
    DownloadControl control;
    protected TrailFrom trailFrom = TrailFrom.TASK_DETAIL;

    public BaseTrailActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTrailActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIncludeFontPadding(false);
        setLines(1);
        setOnClickListener(new TrailButtonClickListener(this));
        setTag("tag:speedup_trail");
        // getSpeedTrailTipTxt runs here, before any subclass constructor body, so implementations
        // must not read subclass fields.
        setText(getSpeedTrailTipTxt());
    }

    protected abstract String getSpeedTrailTipTxt();

    protected abstract void onTrailClicked(TaskInfo taskInfo);

    protected abstract void onTrailStart(TaskInfo taskInfo, DownloadControl downloadControl);

    protected final boolean isUnavailable(TaskInfo taskInfo) {
        return taskInfo == null || getContext() == null;
    }

    protected abstract void updateView(TaskInfo taskInfo);

    public final void bindTask(TaskInfo taskInfo, DownloadControl downloadControl) {
        this.taskInfo = taskInfo;
        this.control = downloadControl;
        updateView(this.taskInfo);
    }

    public final void setTrailFrom(TrailFrom trailFrom) {
        if (trailFrom != null) {
            this.trailFrom = trailFrom;
        }
    }
}
