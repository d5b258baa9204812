package com.cyvolio.downloadprovider.personal.message.chat.personal;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;
import com.cyvolio.downloadprovider.web.website.data.WebsiteDataSource;
import com.cyvolio.downloadprovider.web.website.model.WebsiteItem;
import com.cyvolio.downloadprovider.web.website.model.WebsiteRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the "share into chat" dialog, shared by its task and website pages: the sites that can
 * be picked, the rows toggled on the pages (uploader / websiteUploader, observed as tasks /
 * websites) and the items selected so far.
 */
public class MessageShareTaskAndWebsiteViewModel extends AndroidViewModel {
    /** A task row was toggled; the list holds the toggled row. */
    public final MutableLiveData<List<TaskListItem>> uploader = new MutableLiveData<>();
    public final LiveData<List<TaskListItem>> tasks = uploader;

    /** A website row was toggled; the list holds the toggled row. */
    public final MutableLiveData<List<WebsiteRecord>> websiteUploader = new MutableLiveData<>();
    public final LiveData<List<WebsiteRecord>> websites = websiteUploader;

    public final WebsiteDataSource websiteDataSource;
    /** The favourite and visited sites shown on the website page. */
    public final LiveData<List<WebsiteItem>> websiteList;

    public final List<TaskListItem> selectedTasks = new ArrayList<>();
    public final List<WebsiteRecord> selectedWebsites = new ArrayList<>();

    public MessageShareTaskAndWebsiteViewModel(@NonNull Application application) {
        super(application);
        websiteDataSource = new WebsiteDataSource(application);
        websiteList = websiteDataSource.websites;
    }
}
