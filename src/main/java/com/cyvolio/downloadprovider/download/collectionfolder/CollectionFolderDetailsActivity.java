package com.cyvolio.downloadprovider.download.collectionfolder;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.download.DownloadTaskCreator;
import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.lite.R;

import java.util.List;

/**
 * One collection folder: its resources, edit mode with a batch download, pull to refresh.
 * Opened with the folder as the "key_extra_collection_folder_info" extra.
 */
public class CollectionFolderDetailsActivity extends BaseActivity {
    static final String TAG = "CollectionFolderDetails";
    public static final String EXTRA_FOLDER_INFO = "key_extra_collection_folder_info";

    CollectionFolderInfo folderInfo;
    CollectionFolderDetailsViewModel viewModel;
    CollectionFolderAdapter adapter;
    RefreshLayout refreshLayout;
    ErrorBlankView errorView;
    ProgressDialog progressDialog;
    TitleBar titleBar;
    BottomBar bottomBar;
    private RecyclerView recyclerView;

    /** A pull-to-refresh layout that the load result can stop. */
    public static class RefreshLayout extends SwipeRefreshLayout {
        public RefreshLayout(Context context) {
            super(context);
        }

        public RefreshLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void finishRefresh() {
            setRefreshing(false);
        }
    }

    /** Title row: the folder's name, and in edit mode the selection count with "select all". */
    final class TitleBar {
        final TextView titleView;
        final TextView rightView;

        TitleBar(View root) {
            titleView = root.findViewById(R.id.collection_folder_title);
            rightView = root.findViewById(R.id.collection_folder_title_right);
            root.findViewById(R.id.collection_folder_title_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewModel.editMode) {
                        new DetailsButtonClickListener(CollectionFolderDetailsActivity.this).onClick(v);
                    } else {
                        finish();
                    }
                }
            });
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!viewModel.editMode) {
                        return;
                    }
                    boolean all = adapter.getSelectedResources().size() < adapter.getItemCount();
                    for (CollectionFolderResourceInfo info : adapter.selectedInfos) {
                        info.checked = all;
                    }
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                    viewModel.selectionChangedEvent.setValue(null);
                }
            });
        }

        void setNormalMode(boolean normal) {
            if (normal) {
                titleView.setText(folderInfo != null ? folderInfo.name : "");
                rightView.setVisibility(View.GONE);
            } else {
                int selected = adapter.getSelectedResources().size();
                titleView.setText(selected > 0 ? "已选择" + selected + "项" : "选择资源");
                rightView.setVisibility(View.VISIBLE);
                rightView.setText(selected < adapter.getItemCount() ? "全选" : "取消全选");
            }
        }
    }

    /** Bottom bar of edit mode: downloads the selected resources. */
    final class BottomBar {
        final View root;
        final TextView downloadButton;

        BottomBar(View root) {
            this.root = root;
            downloadButton = root.findViewById(R.id.collection_folder_bottom_download);
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<CollectionFolderResourceInfo> selected = adapter.getSelectedResources();
                    if (CollectionUtils.isEmpty(selected)) {
                        return;
                    }
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(CollectionFolderDetailsActivity.this);
                        progressDialog.setMessage("正在创建任务");
                    }
                    progressDialog.show();
                    createTask(selected.get(0), selected.size() > 1
                            ? new java.util.ArrayList<>(selected.subList(1, selected.size())) : null);
                    new DetailsButtonClickListener(CollectionFolderDetailsActivity.this).onClick(v);
                }
            });
        }

        void setVisible(boolean visible) {
            root.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        void update() {
            downloadButton.setEnabled(!adapter.getSelectedResources().isEmpty());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_folder_details);
        folderInfo = getIntent().getParcelableExtra(EXTRA_FOLDER_INFO);
        viewModel = ViewModelProviders.of(this).get(CollectionFolderDetailsViewModel.class);
        View root = findViewById(R.id.collection_folder_root);
        titleBar = new TitleBar(root);
        bottomBar = new BottomBar(findViewById(R.id.collection_folder_bottom_bar));
        errorView = findViewById(R.id.collection_folder_error_view);
        refreshLayout = findViewById(R.id.collection_folder_refresh_layout);
        recyclerView = findViewById(R.id.collection_folder_recycler_view);
        recyclerView.setLayoutManager(new SafeLinearLayoutManager(this, this));
        adapter = new CollectionFolderAdapter(this, viewModel);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.load(folderInfo, false);
            }
        });
        viewModel.resultLiveData.observe(this, new DetailsResponseObserver(this));
        viewModel.loadingLiveData.observe(this, new LoadingStateObserver(this));
        viewModel.refreshEvent.observe(this, new RefreshObserver(this));
        viewModel.selectionChangedEvent.observe(this, new RefreshObserver(this));
        viewModel.editModeLiveData.observe(this, new android.arch.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean edit) {
                if (edit != null && edit) {
                    adapter.selectAll(true);
                    bottomBar.setVisible(true);
                }
                refresh();
            }
        });
        bottomBar.setVisible(false);
        titleBar.setNormalMode(true);
        loadData();
    }

    final void loadData() {
        errorView.setVisibility(View.GONE);
        if (folderInfo == null) {
            XLToast.showToast("收藏夹不存在");
            finish();
            return;
        }
        viewModel.load(folderInfo, true);
    }

    final void showLoading(boolean loading) {
        refreshLayout.setRefreshing(loading);
    }

    final void refresh() {
        titleBar.setNormalMode(!viewModel.editMode);
        bottomBar.update();
        adapter.notifyDataSetChanged();
    }

    static void exitEditMode(CollectionFolderDetailsActivity activity) {
        activity.viewModel.setEditMode(false);
        activity.adapter.clearSelection();
        activity.adapter.selectAll(false);
        activity.refresh();
    }

    /** Creates the tasks one after another: each callback starts the next of the remaining ones. */
    final void createTask(CollectionFolderResourceInfo info, List<CollectionFolderResourceInfo> remaining) {
        String url = info.url;
        if (url != null && url.startsWith("bt://")) {
            url = "magnet:?xt=urn:btih:" + url.substring(5);
        }
        TaskStatInfo statInfo = new TaskStatInfo("collect/detailPage", url, "");
        DownloadTaskCreator.createTask(url, info.fileName, info.fileSize, "", statInfo, null,
                new CreateResourceTasksListener(this, info, remaining));
    }

    final void onAllTasksCreated() {
        runOnUiThread(new TaskCreatedRunnable(this));
    }

    @Override
    public void onBackPressed() {
        if (viewModel != null && viewModel.editMode) {
            bottomBar.setVisible(false);
            titleBar.setNormalMode(true);
            exitEditMode(this);
            return;
        }
        super.onBackPressed();
    }
}
