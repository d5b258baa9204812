/*
 * Shared state for the media picker screen: the config and extras, the loaded file groups, the
 * current selection, and one-shot events for select, preview, confirm, toast and removal. The
 * activity fills config and extras from its intent. Loaders and listeners push results into the
 * LiveData fields, and observers react to them. Selection changes go through updateSelection,
 * which enforces the config's maxCount and republishes the same list.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.model;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.contentpublish.PreviewPair;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.BaseFile;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.FileGroup;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.ImageFile;
import com.cyvolio.downloadprovider.livedata.ObservableValue;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.List;

public class MediaPickViewModel extends ViewModel {
    /**
     * Bound to the looper of the thread that builds the view model; MediaPickListener posts
     * preview results here so they reach LiveData on that thread.
     */
    Handler                     handler = new Handler();

    public MediaPickConfig      config;
    public MediaPickExtrasInfo  extrasInfo;

    public MutableLiveData<List<FileGroup<BaseFile>>> fileList = new MutableLiveData<>();
    public MutableLiveData<ArrayList<BaseFile>> selectedFiles = new MutableLiveData<>();

    public ObservableValue<BaseFile> selectEvent = new ObservableValue<>();
    public ObservableValue<PreviewPair<BaseFile>> previewEvent = new ObservableValue<>();

    public ObservableValue<Boolean> checkedState            = new ObservableValue<>();
    public ObservableValue<Void> confirmEvent               = new ObservableValue<>();

    public ObservableValue<String> toastEvent               = new ObservableValue<>();

    public ObservableValue<BaseFile> removeEvent = new ObservableValue<>();

    public MutableLiveData<Boolean> emptyState              = new MutableLiveData<>();

    public boolean              allChecked                  = false;

    public final void fireConfirm() {
        confirmEvent.setValue(null);
    }

    public final void setConfig(MediaPickConfig config) {
        this.config = config;
        // This reads config.selectedFiles, so config must not be null.
        setSelectedFiles(config.selectedFiles);
    }

    public final void setSelectedFiles(ArrayList<BaseFile> files) {
        selectedFiles.setValue(files);
    }

    public final void setAllChecked(boolean checked) {
        this.allChecked = checked;
        checkedState.setValue(allChecked);
    }

    public final void updateSelection(boolean checked, ImageFile file) {
        ArrayList<BaseFile> selectedFiles = this.selectedFiles.getValue();
        if (selectedFiles == null) {
            selectedFiles = new ArrayList<>();
        }
        if (checked) {
            // With maxCount 9 and 9 files already chosen, checking any file only raises the toast,
            // even one that is already selected.
            if (selectedFiles.size() >= config.maxCount) {
                toastEvent.setValue(BrothersApplication.getInstance().getString(R.string.media_pick_select_fail_select_full, config.maxCount));
            } else {
                // Removing before adding keeps a single copy of the file and moves it to the end
                // of the list.
                selectedFiles.remove(file);
                selectedFiles.add(file);
            }
        } else {
            selectedFiles.remove(file);
        }
        // The same mutated list is set again, so observers are notified even when the cap blocked
        // the change.
        this.selectedFiles.setValue(selectedFiles);
    }

    public final boolean isSelected(@NonNull BaseFile file) {
        // Linear search by equals; a null selection means nothing is selected.
        int index = -1;
        if (this.selectedFiles.getValue() != null) {
            for (int i = 0; i < this.selectedFiles.getValue().size(); i++) {
                if (file.equals(this.selectedFiles.getValue().get(i))) {
                    index = i;
                    break;
                }
            }
        }
        return index != -1;
    }

    public final void setEmptyState(boolean isEmpty) {
        emptyState.setValue(isEmpty);
    }

}
