package com.cyvolio.downloadprovider.frame.model;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.os.Bundle;
import android.util.Pair;

import com.cyvolio.downloadprovider.livedata.ObservableValue;

/**
 * Shared state for the main tab screen: pending tab requests, the selected tab index, and tab
 * events as pairs of strings.
 */
public class MainTabViewModel extends ViewModel {
    public ObservableValue<TabRequest> requests = new ObservableValue<>();
    public MutableLiveData<Integer> selectedTab = new MutableLiveData<>();
    public MutableLiveData<Pair<String, String>> tabEvent = new MutableLiveData<>();

    public final class TabRequest {
        public Bundle extras;
        public String source;
    }

    public final void postTabEvent(String str, String str2) {
        // setValue must run on the main thread, as LiveData requires; use postValue from other
        // threads.
        this.tabEvent.setValue(new Pair<>(str, str2));
    }
}
