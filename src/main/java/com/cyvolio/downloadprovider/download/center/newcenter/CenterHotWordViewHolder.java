/*
 * Builds the download center's empty-list row. When the config enables hot words it shows a
 * hot-word flow; otherwise it shows an error blank view inflated lazily from a ViewStub. The
 * constructor starts loading words tagged with a tab id derived from the host. Each enabled bind
 * attaches a HotWordLayoutListener, which reports the visible words after the next layout and then
 * removes itself.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.Context;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.download.center.base.DLCenterHost;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer;
import com.cyvolio.downloadprovider.lite.R;

public final class CenterHotWordViewHolder extends TaskListContainer.TaskViewHolder {
    private ErrorBlankView errorView;
    private Group hotWordGroup;
    DLCenterHotWordFlowLayout hotWordLayout;
    private View rootView;

    /**
     * host must be assigned before setReportTabId, because getTabId reads the host's count;
     * loading of the hot words starts right away.
     */
    private CenterHotWordViewHolder(View view, DLCenterHost dlCenterHost) {
        super(view);
        this.host = dlCenterHost;
        this.rootView = view;
        this.hotWordGroup = (Group) view.findViewById(R.id.hot_word_flow_group);
        this.hotWordLayout = (DLCenterHotWordFlowLayout) view.findViewById(R.id.hot_word_flow_layout);
        this.hotWordLayout.setReportTabId(getTabId());
        this.hotWordLayout.loadHotWords();
    }

    public static CenterHotWordViewHolder create(Context context, ViewGroup viewGroup, DLCenterHost dlCenterHost) {
        return new CenterHotWordViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_dl_list_empty, viewGroup, false), dlCenterHost);
    }

    /**
     * A host count of 0 gives "downloading" and 1 gives "finish"; any other count, or a null host,
     * gives an empty id.
     */
    final String getTabId() {
        return this.host != null ? this.host.getCount() == 0 ? "downloading" : this.host.getCount() == 1 ? "finish" : "" : "";
    }

    @Override
    public final void bindData(TaskListContainer.TaskListItem taskListItem) {
        super.bindData(taskListItem);
        if (!AppConfig.getInstance().downloadCenterConfig.isHotWordEnabled()) {
            // The stub is inflated only on the first disabled bind; later binds reuse the cached
            // errorView.
            if (this.errorView == null) {
                ((ViewStub) this.rootView.findViewById(R.id.empty_view_stub)).setVisibility(View.VISIBLE);
                this.errorView = (ErrorBlankView) this.rootView.findViewById(R.id.emptyView);
                this.errorView.setErrorType(0);
                this.errorView.setActionButton("", null);
                this.errorView.setBackground(null);
            }
            this.errorView.setVisibility(View.VISIBLE);
            this.hotWordGroup.setVisibility(View.GONE);
        } else if (this.errorView != null) {
            this.errorView.setVisibility(View.GONE);
            this.hotWordGroup.setVisibility(View.VISIBLE);
            this.hotWordLayout.getViewTreeObserver().addOnGlobalLayoutListener(new HotWordLayoutListener(this));
        } else {
            this.hotWordGroup.setVisibility(View.VISIBLE);
            this.hotWordLayout.getViewTreeObserver().addOnGlobalLayoutListener(new HotWordLayoutListener(this));
        }
    }
}
