package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.ad.downloadcenter.AdIndexMapper;
import com.cyvolio.downloadprovider.ad.downloadlist.DownloadListAdChecker;
import com.cyvolio.downloadprovider.ad.downloadlist.holder.LeftImageAdViewHolder;
import com.cyvolio.downloadprovider.ad.downloadlist.model.ListADDataHolder;
import com.cyvolio.downloadprovider.download.center.DLCenterUtil;
import com.cyvolio.downloadprovider.download.center.base.DLCenterHost;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.player.playable.PlayableController;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One page of the download center: the unfinished (page 0) or finished (page 1) tasks of the
 * center's TaskListContainer, with an empty view when there are none. While the page's list ad is
 * on, an ad row follows the first task (LeftImageAdViewHolder loads and shows it); the page is the
 * ad row's host, and a row the ad removed (closed, no ad) stays away until the ads are reloaded.
 */
public class DLCenterTaskPageFragment extends DLCenterPageBaseFragment implements DLCenterHost {
    /** The key the download center's ads, ad data and ad reports are kept under. */
    public static final String AD_KEY = "download_center";
    public static final int VIEW_TYPE_TASK = 0;
    public static final int VIEW_TYPE_AD = 1;
    public TaskListContainer container;
    public TaskPageAdapter taskAdapter;
    private RecyclerView recyclerView;
    private View emptyView;
    /** The ad row was removed from this page. */
    boolean adRemoved;

    public static DLCenterTaskPageFragment newInstance(int pageIndex, String where) {
        DLCenterTaskPageFragment fragment = new DLCenterTaskPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_index", pageIndex);
        bundle.putString("where", where);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle bundle) {
        View root = inflater.inflate(R.layout.fragment_dl_center_page, parent, false);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.dl_center_page_list);
        this.emptyView = root.findViewById(R.id.dl_center_page_empty);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.taskAdapter = new TaskPageAdapter(this.pageIndex, DLCenterUtil.getTabName(this.pageIndex), getContext());
        this.taskAdapter.setDownloadControl(this.controller);
        this.taskAdapter.host = this;
        // a row keeps its view through the refreshes while a task runs, and a card playing keeps its player
        this.taskAdapter.setHasStableIds(true);
        this.recyclerView.setAdapter(this.taskAdapter);
        refresh();
        return root;
    }

    /** Takes the page's tasks from the container again. */
    public final void refresh() {
        if (this.taskAdapter == null) {
            return;
        }
        List<TaskListItem> items = new ArrayList<>();
        int taskCount = 0;
        if (this.container != null) {
            for (TaskListItem item : this.container.getItems()) {
                DownloadTaskInfo info = item.getDownloadTaskInfo();
                if (info == null) {
                    continue;
                }
                boolean finished = DownloadTaskUtil.isTaskFinished(info);
                if (finished == (this.pageIndex == DLCenterUtil.TAB_FINISHED)) {
                    items.add(item);
                }
            }
        }
        taskCount = items.size();
        // Ads cleared (hidden too long, or reloaded): a removed ad row may come back.
        if (this.adRemoved && ListADDataHolder.getInstance(AD_KEY).adIds.isEmpty()) {
            this.adRemoved = false;
        }
        if (taskCount > 0 && !this.adRemoved && DownloadListAdChecker.isSwitchOn(AdIndexMapper.getIndex(this.pageIndex))) {
            TaskListItem adItem = new TaskListItem(VIEW_TYPE_AD, null);
            adItem.index = 0;
            items.add(1, adItem);
        }
        this.taskAdapter.items = items;
        this.taskAdapter.notifyDataSetChanged();
        if (this.listener != null) {
            this.listener.onItemsLoaded(items);
        }
        if (this.emptyView != null) {
            this.emptyView.setVisibility(taskCount == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** Rebinds the rows of the given tasks. */
    public final void updateTasks(Collection taskIds) {
        if (this.taskAdapter == null || taskIds == null) {
            return;
        }
        List<TaskListItem> items = this.taskAdapter.items;
        for (int i = 0; i < items.size(); i++) {
            if (taskIds.contains(items.get(i).getTaskId())) {
                this.taskAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public Set<String> getSelectedIds() {
        if (this.taskAdapter == null) {
            return null;
        }
        Set<String> ids = new HashSet<>();
        for (TaskListItem item : this.taskAdapter.items) {
            if (item.isSelected()) {
                ids.add(String.valueOf(item.getTaskId()));
            }
        }
        return ids;
    }

    @Override
    public void onLoad() {
        refresh();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onShow() {
        refresh();
    }

    // ---- DLCenterHost: the page as the host of its rows ----

    @Override
    public DownloadControl getController() {
        return this.controller;
    }

    /** The page index (0 unfinished, 1 finished). */
    @Override
    public int getCount() {
        return this.pageIndex;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /** The ad key of the download center, shared by both pages. */
    @Override
    public String getTitle() {
        return AD_KEY;
    }

    /** The center around the page is in edit mode: its rows select instead of open. */
    @Override
    public boolean isEditing() {
        return getParentFragment() instanceof DLCenterActivityFragment && ((DLCenterActivityFragment) getParentFragment()).inEditMode;
    }

    @Override
    public void onEditEnd() {
        refresh();
    }

    @Override
    public void onEditStart() {
        refresh();
    }

    @Override
    public void removeItem(TaskListItem taskListItem) {
        if (this.taskAdapter == null || taskListItem == null) {
            return;
        }
        int position = this.taskAdapter.items.indexOf(taskListItem);
        if (position < 0) {
            return;
        }
        if (taskListItem.viewType == VIEW_TYPE_AD) {
            this.adRemoved = true;
        }
        this.taskAdapter.items.remove(position);
        this.taskAdapter.notifyItemRemoved(position);
    }

    @Override
    public void selectAll() {
        if (this.taskAdapter == null) {
            return;
        }
        for (TaskListItem item : this.taskAdapter.items) {
            if (item.getTaskInfo() != null) {
                item.setSelected(true);
            }
        }
        this.taskAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTab(int i) {
    }

    @Override
    public void updateItem(int i, TaskListItem taskListItem) {
        if (this.taskAdapter != null && i >= 0 && i < this.taskAdapter.items.size()) {
            this.taskAdapter.items.set(i, taskListItem);
            this.taskAdapter.notifyItemChanged(i);
        }
    }

    @Override
    public void clearSelection() {
        if (this.taskAdapter == null) {
            return;
        }
        for (TaskListItem item : this.taskAdapter.items) {
            item.setSelected(false);
        }
        this.taskAdapter.notifyDataSetChanged();
    }

    /** Deleting goes through the center's bottom bar; the page only redraws. */
    @Override
    public void deleteSelected() {
        refresh();
    }

    @Override
    public void notifyItemChanged(int position) {
        if (this.taskAdapter != null) {
            this.taskAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public Set<String> getSpeedupUrls() {
        return new HashSet<>();
    }

    @Override
    public void onSelectionChanged() {
        if (getParentFragment() instanceof DLCenterActivityFragment) {
            ((DLCenterActivityFragment) getParentFragment()).updateBottomBar();
        }
    }

    /**
     * Rows of one page: the task cards (DownloadTaskCardHolder, the red-envelope banner under each;
     * with the list player on, the center's player) and the ad row.
     */
    public static final class TaskPageAdapter extends BaseCenterAdapter {
        public List<TaskListItem> items = new ArrayList<>();
        /** The page, host of the rows. */
        public DLCenterHost host;

        public TaskPageAdapter(int type, String title, Context context) {
            super(type, title, context);
        }

        @Override
        public int getItemViewType(int position) {
            return this.items.get(position).viewType == VIEW_TYPE_AD ? VIEW_TYPE_AD : VIEW_TYPE_TASK;
        }

        @Override
        public TaskListContainer.TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_AD) {
                return LeftImageAdViewHolder.create(parent.getContext(), parent, this.host);
            }
            DownloadTaskCardHolder holder = DownloadTaskCardHolder.create(parent.getContext(), parent, this.downloadControl, this.host, this.type);
            holder.itemView.setTag(R.id.dl_center_task_banner,
                    new TaskRedEnvelopeBanner((ViewGroup) holder.itemView.findViewById(R.id.dl_center_task_banner), holder.redEnvelopeBannerHelper));
            return holder;
        }

        @Override
        public void onBindViewHolder(TaskListContainer.TaskViewHolder holder, int position) {
            TaskListItem item = this.items.get(position);
            holder.setEditModeState(((DLCenterPageBaseFragment) this.host.getFragment()).isEditing());
            Fragment center = this.host.getFragment().getParentFragment();
            if (holder instanceof DownloadTaskCardHolder && center instanceof DLCenterActivityFragment
                    && PlayableController.isDlPlayerEnabled() && PlayableController.isPlayerOpen()) {
                PlayableController player = ((DLCenterActivityFragment) center).getPlayableController();
                ((DownloadTaskCardHolder) holder).setPlayerController(player);
                ((DownloadTaskCardHolder) holder).setAutoPlayHelper(player.autoPlayStrategy);
            }
            holder.bind(item);
            Object banner = holder.itemView.getTag(R.id.dl_center_task_banner);
            if (banner != null) {
                ((TaskRedEnvelopeBanner) banner).bind(item.getDownloadTaskInfo());
            }
        }

        @Override
        public long getItemId(int position) {
            return this.items.get(position).getTaskId();
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }
    }
}
