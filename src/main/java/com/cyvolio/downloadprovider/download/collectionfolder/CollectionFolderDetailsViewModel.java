package com.cyvolio.downloadprovider.download.collectionfolder;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.cyvolio.common.util.CollectionUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

/**
 * State of the collection-folder screen: the folder's resources as loaded, edit mode and the
 * events the screen observes.
 */
public class CollectionFolderDetailsViewModel extends ViewModel {
    public boolean editMode;
    public final MutableLiveData<LoadResult> resultLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> editModeLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> selectionChangedEvent = new MutableLiveData<>();
    public final MutableLiveData<Object> refreshEvent = new MutableLiveData<>();

    /** The outcome of one load: code 200 with the resources, or the server's code and message. */
    public class LoadResult {
        public final int code;
        public final String message;
        public final CollectionFolderInfo folderInfo;
        public final List<CollectionFolderResourceInfo> resources;

        public LoadResult(int code, String message, CollectionFolderInfo folderInfo, List<CollectionFolderResourceInfo> resources) {
            this.code = code;
            this.message = message;
            this.folderInfo = folderInfo;
            this.resources = resources;
        }
    }

    /**
     * Shows the resources stored with the local folder first, then fetches the folder from the
     * server; FolderFetchCallback posts the fetched list.
     */
    public final void load(CollectionFolderInfo localInfo, boolean showLocal) {
        if (localInfo == null || TextUtils.isEmpty(localInfo.id)) {
            resultLiveData.setValue(new LoadResult(-1, "Empty id", localInfo, null));
            return;
        }
        if (showLocal && !TextUtils.isEmpty(localInfo.resources)) {
            try {
                List<CollectionFolderResourceInfo> local = CollectionFolderResourceInfo.fromJsonArray(new JSONArray(localInfo.resources));
                if (!CollectionUtils.isEmpty(local)) {
                    resultLiveData.setValue(new LoadResult(200, "", localInfo, local));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        CollectionFolderHelper.loadAndInsertCollectionFolder(localInfo.id, new FolderFetchCallback(this, localInfo));
    }

    public final void setEditMode(boolean editMode) {
        if (this.editMode == editMode) {
            return;
        }
        this.editMode = editMode;
        editModeLiveData.setValue(editMode);
    }

    /**
     * Carries the marks of the stored resources over to the fetched ones: a fetched resource that
     * the stored folder lacks is marked new.
     */
    public static void syncResourceState(List<CollectionFolderResourceInfo> local, List<CollectionFolderResourceInfo> remote) {
        if (CollectionUtils.isEmpty(remote)) {
            return;
        }
        for (CollectionFolderResourceInfo info : remote) {
            CollectionFolderResourceInfo found = null;
            if (local != null) {
                for (CollectionFolderResourceInfo old : local) {
                    if (old != null && TextUtils.equals(old.id, info.id)) {
                        found = old;
                        break;
                    }
                }
            }
            if (found == null) {
                info.taskCreated = true;
            } else {
                info.taskCreated = found.taskCreated;
                if (!info.hasTask() && found.hasTask()) {
                    info.taskId = found.taskId;
                }
            }
        }
    }
}
