/*
 * Feeds a RecyclerView with collection folder items, showing resourceInfos normally and
 * selectedInfos while the view model's editMode is set. Callers fill both package-visible lists
 * directly. The adapter only reads them, flips each item's checked flag, and adds to or clears
 * selectedInfos. Each row is a CollectionFolderResourceViewHolder that gets this adapter, the
 * activity and the view model, so its listeners can reach back into both lists.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cyvolio.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 合集详情 RecyclerView 的 Adapter
 *
 */

public final class CollectionFolderAdapter extends RecyclerView.Adapter {
    List<CollectionFolderResourceInfo> resourceInfos;
    /**
     * Created lazily by selectAll; these are the rows shown while editMode is set.
     */
    List<CollectionFolderResourceInfo> selectedInfos;
    private CollectionFolderDetailsViewModel viewModel;
    private CollectionFolderDetailsActivity activity;

    public CollectionFolderAdapter(CollectionFolderDetailsActivity activity,
                                   CollectionFolderDetailsViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    /**
     * Clears checked on every item but leaves selectedInfos' membership alone, so items drawn from
     * resourceInfos drop out of getSelectedResources. The redraw range follows getItemCount, so in
     * edit mode it spans selectedInfos' rows.
     */
    public final void clearSelection() {
        if (CollectionUtils.isEmpty(resourceInfos)) {
            return;
        }
        for (CollectionFolderResourceInfo info : resourceInfos) {
            info.checked = false;
        }
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * With true, appends each item whose hasTask() is false, so five items of which two have tasks
     * adds three. With false, empties the list. Checked flags are untouched and no redraw is
     * issued.
     */
    public final void selectAll(boolean selectAll) {
        if (selectedInfos == null) {
            selectedInfos = new ArrayList<>();
        }
        if (selectAll) {
            if (CollectionUtils.isEmpty(resourceInfos)) {
                return;
            }
            //去除已经有任务的条目，避免被选中
            for (CollectionFolderResourceInfo info : resourceInfos) {
                if (!info.hasTask()) {
                    selectedInfos.add(info);
                }
            }
        } else {
            selectedInfos.clear();
        }
    }

    /**
     * Returns a new list of selectedInfos members whose checked flag is set, in list order.
     * Membership alone does not count, and a null or empty selectedInfos yields an empty list.
     */
    public final List<CollectionFolderResourceInfo> getSelectedResources() {
        List<CollectionFolderResourceInfo> selectedResources = new ArrayList<>();
        if (CollectionUtils.isEmpty(selectedInfos)) {
            return selectedResources;
        }
        for (CollectionFolderResourceInfo resourceInfo : selectedInfos) {
            if (resourceInfo.checked) {
                selectedResources.add(resourceInfo);
            }
        }
        return selectedResources;
    }

    @Override
    public final int getItemCount() {
        // Must pick the same list as onBindViewHolder, or bound positions would index past the
        // list's end.
        if (viewModel != null && viewModel.editMode) {
            return CollectionUtils.size(selectedInfos);
        } else {
            return CollectionUtils.size(resourceInfos);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CollectionFolderResourceViewHolder resourceVh =
                (CollectionFolderResourceViewHolder) holder;
        if (viewModel != null && viewModel.editMode) {
            resourceVh.bind(selectedInfos.get(position), position);
        } else {
            resourceVh.bind(resourceInfos.get(position), position);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                            int viewType) {
        // Every row has one view type, so viewType is ignored.
        return CollectionFolderResourceViewHolder.create(activity, parent, this, viewModel);
    }
}
