package com.cyvolio.downloadprovider.download.taskdetails.subtask;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;

import java.io.File;

/**
 * A BT sub-file as a row of the details list: selection, file checks, play progress and the view
 * model bound to it.
 */
public class BTSubTaskItem extends BTSubTaskInfo {
    public SubTaskViewModel mViewModel;
    public int mVideoDuration;
    public int mVideoPlayedTime;
    public boolean mIsFileMissing;
    public String mFileExtension;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** A finished file that is no longer on disk. */
    public void checkFileMissing() {
        mIsFileMissing = getTaskStatus() == 8 && (TextUtils.isEmpty(mLocalFileName) || !new File(mLocalFileName).exists());
    }

    /** The lower-case extension of the file (from the local name, else the title). */
    public void checkFileCategory() {
        String name = !TextUtils.isEmpty(mLocalFileName) ? mLocalFileName : mTitle;
        int dot = name == null ? -1 : name.lastIndexOf('.');
        mFileExtension = dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1).toLowerCase() : "";
    }

    /** Asks the bound view model (if this item is still its item) to redraw on the UI thread. */
    public void refreshTaskUI() {
        SubTaskViewModel viewModel = mViewModel;
        if (viewModel != null && viewModel.isCurrent(this)) {
            SubTaskViewModel.mainHandler.post(viewModel.refreshTask);
        }
    }
}
