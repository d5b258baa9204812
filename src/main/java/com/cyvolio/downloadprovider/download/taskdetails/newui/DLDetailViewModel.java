package com.cyvolio.downloadprovider.download.taskdetails.newui;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.cyvolio.downloadprovider.download.taskdetails.subtask.BTSubTaskItem;

/**
 * State shared by the parts of the details page: the BT sub-task the user picked last.
 */
public class DLDetailViewModel extends ViewModel {
    public final MutableLiveData<BTSubTaskItem> selectedSubTask = new MutableLiveData<>();
}
