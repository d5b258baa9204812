/*
 * Activity-scoped LiveData shared between the video picker adapter and anything else obtaining it
 * from the same FragmentActivity.
 */
package com.cyvolio.downloadprovider.vod.selectvideo;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.cyvolio.downloadprovider.download.downloadvod.VodTaskInfo;
import com.cyvolio.downloadprovider.personal.playrecord.VideoPlayRecord;

import java.util.List;
import java.util.Map;

public class TaskInfoViewModel extends ViewModel {
    /**
     * Set by a row click in the picker, so observers learn which task the user chose.
     */
    public MutableLiveData<VodTaskInfo> currentTask = new MutableLiveData<>();
    // 历史任务列表
    public MutableLiveData<List<VodTaskInfo>> taskList = new MutableLiveData<>();
    /**
     * Keyed by local file name; the adapter looks up progress with the task's mLocalFileName.
     */
    public MutableLiveData<Map<String, VideoPlayRecord>> playRecords = new MutableLiveData<>();
}
