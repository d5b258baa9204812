/*
 * Exposes the repository's four streams to the UI by adding each repository LiveData as a source
 * of a matching MediatorLiveData, with its own observer. A mediator only listens to its source
 * while it has active observers itself. Because the repository is a singleton, every view model
 * shares the same sources.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;

import java.util.List;

public class CinecismViewModel extends ViewModel {
    private static final String LOG_TAG = "CinecismViewModel";
    public final MediatorLiveData<List<SortableItem>> feedLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<SortableItem> bannerLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<SortableItem> circleLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<SortableItem> hotLiveData = new MediatorLiveData<>();

    public CinecismViewModel() {
        this.feedLiveData.addSource(CinecismRepository.getInstance().feedListLiveData, new ListForwardObserver(this));
        this.bannerLiveData.addSource(CinecismRepository.getInstance().bannerLiveData, new BannerForwardObserver(this));
        this.circleLiveData.addSource(CinecismRepository.getInstance().circleLiveData, new LoggedInForwardObserver(this));
        this.hotLiveData.addSource(CinecismRepository.getInstance().hotLiveData, new FeedForwardObserver(this));
    }
}
