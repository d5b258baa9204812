/*
 * Turns each folder load result into screen state. The refresh spinner is stopped first whenever
 * the layout exists, even for a null result. Code 200 with resources replaces the adapter's list,
 * and 200 with none shows an empty or offline state. 4003 deletes the local folder and closes the
 * page, and any other code shows an error with a reload button.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.common.widget.XLToast;

import java.util.ArrayList;
import java.util.List;

final class DetailsResponseObserver implements Observer<CollectionFolderDetailsViewModel.LoadResult> {
    final CollectionFolderDetailsActivity activity;

    DetailsResponseObserver(CollectionFolderDetailsActivity collectionFolderDetailsActivity) {
        this.activity = collectionFolderDetailsActivity;
    }

    @Override // android.arch.lifecycle.Observer
    public final void onChanged(@Nullable CollectionFolderDetailsViewModel.LoadResult loadResult) {
        String unused = CollectionFolderDetailsActivity.TAG;
        if (this.activity.refreshLayout != null) {
            this.activity.refreshLayout.finishRefresh();
        }
        if (loadResult == null) {
            return;
        }
        if (loadResult.code == 200) {
            // The list is replaced in place, cleared and then refilled, so a shorter result leaves
            // no stale rows.
            if (!CollectionUtils.isEmpty(loadResult.resources)) {
                if (this.activity.adapter != null) {
                    CollectionFolderAdapter collectionFolderAdapter = this.activity.adapter;
                    List<CollectionFolderResourceInfo> list = loadResult.resources;
                    // The list is created on first use when the adapter has none yet.
                    if (collectionFolderAdapter.resourceInfos == null) {
                        collectionFolderAdapter.resourceInfos = new ArrayList();
                    }
                    collectionFolderAdapter.resourceInfos.clear();
                    collectionFolderAdapter.resourceInfos.addAll(list);
                    collectionFolderAdapter.notifyDataSetChanged();
                    return;
                }
                // Without an adapter the data is dropped and no error view is shown.
                return;
            } else if (this.activity.errorView != null) {
                // 0 is View.VISIBLE.
                this.activity.errorView.setVisibility(0);
                // Offline, an empty result shows the offline error with a retry button. Online, it
                // shows an empty-folder message.
                if (!NetworkUtil.isNetworkAvailable()) {
                    this.activity.errorView.setErrorType(2);
                    this.activity.errorView.setActionButtonListener(new RetryClickListener(this));
                    return;
                }
                this.activity.errorView.setErrorType(0);
                this.activity.errorView.getTitleView().setText("该收藏夹没有资源呢");
                if (this.activity.errorView.getActionButton() != null) {
                    // 8 is View.GONE, so an empty folder offers no action button.
                    this.activity.errorView.getActionButton().setVisibility(8);
                }
            }
        } else if (loadResult.code == 4003) {
            // the folder is no longer valid: remove it locally and close the page
            XLToast.showToast("收藏夹已失效");
            ArrayList arrayList = new ArrayList();
            // The delete is queued on the write executor and finish runs right away without
            // waiting for it. DeleteFolderCallback sends the broadcast once the delete is done.
            arrayList.add(this.activity.folderInfo.id);
            CollectionFolderHelper.deleteCollectionFolders(arrayList, new DeleteFolderCallback(this));
            this.activity.finish();
        } else if (this.activity.errorView != null) {
            this.activity.errorView.setVisibility(0);
            // Online errors show the server message when there is one; otherwise the view keeps
            // its own title.
            if (NetworkUtil.isNetworkAvailable()) {
                this.activity.errorView.setErrorType(0);
                if (!TextUtils.isEmpty(loadResult.message)) {
                    this.activity.errorView.getTitleView().setText(loadResult.message);
                }
            } else {
                this.activity.errorView.setErrorType(2);
            }
            // Online and offline errors both get the reload button, which calls loadData.
            this.activity.errorView.setActionButtonListener(new ReloadClickListener(this));
        }
    }
}
