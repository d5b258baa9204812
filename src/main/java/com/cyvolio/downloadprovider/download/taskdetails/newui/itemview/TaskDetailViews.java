/*
 * Holds references to the views of the task detail section, each looked up once by id from a root
 * view so other code can fill them directly. The constructor only performs lookups, so any field
 * whose id is missing under the root stays null. SelectOnRunnable and SelectOffRunnable use
 * collectionIcon to show the collected state.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.download.taskdetails.items.views.ZHTextViewExpandable;
import com.cyvolio.downloadprovider.lite.R;

public final class TaskDetailViews {
    private View rootView;
    public TextView taskRefUrl;
    public TextView webSiteName;
    public View webContainer;
    /**
     * Its selected state reflects whether the task's page is collected.
     */
    public ImageView collectionIcon;
    public View downloadSizeContainer;
    public TextView linkedResourceText;
    public View linkedResourceContainer;
    public TextView downloadedSize;
    public TextView progressText;
    public View progressContainer;
    public View maxSpeedContainer;
    /**
     * Label text shown beside maxSpeed, kept separately from the value so both can be set on their
     * own.
     */
    public TextView maxSpeedLabel;
    public TextView maxSpeed;
    public TextView averageSpeed;
    /**
     * Group of views that the detail section folds together.
     */
    public View containerNeedFold;
    public TextView finishTime;
    public TextView saveTimeText;
    public View finishTimeContainer;
    /**
     * Cast to ZHTextViewExpandable, so construction fails with a ClassCastException if the view
     * under that id has another type.
     */
    public ZHTextViewExpandable taskUrlContent;
    public TextView createTime;
    public View sourceContainer;

    /**
     * The lookups do not depend on each other, so their order does not matter. Every id comes from
     * the lite R class.
     */
    public TaskDetailViews(View rootView) {
        this.rootView = rootView;
        this.sourceContainer = this.rootView.findViewById(R.id.source_container);
        this.taskRefUrl = (TextView) this.rootView.findViewById(R.id.task_ref_url);
        this.webSiteName = (TextView) this.rootView.findViewById(R.id.web_site_name);
        this.webContainer = this.rootView.findViewById(R.id.web_container);
        this.collectionIcon = (ImageView) this.rootView.findViewById(R.id.iv_collection);
        this.downloadSizeContainer = this.rootView.findViewById(R.id.download_size_container);
        this.linkedResourceText = (TextView) this.rootView.findViewById(R.id.download_linked_resource);
        this.linkedResourceContainer = this.rootView.findViewById(R.id.linked_resource_container);
        this.downloadedSize = (TextView) this.rootView.findViewById(R.id.downloaded_size);
        // The container and its text are separate fields so the whole row can be hidden while the
        // text is updated on its own.
        this.progressContainer = this.rootView.findViewById(R.id.progressContainer);
        this.progressText = (TextView) this.rootView.findViewById(R.id.progress);
        this.maxSpeedContainer = this.rootView.findViewById(R.id.max_speed_container);
        this.maxSpeedLabel = (TextView) this.rootView.findViewById(R.id.download_max_speed_text);
        this.maxSpeed = (TextView) this.rootView.findViewById(R.id.download_max_speed);
        this.averageSpeed = (TextView) this.rootView.findViewById(R.id.download_aver_speed);
        this.containerNeedFold = this.rootView.findViewById(R.id.container_need_fold);
        this.saveTimeText = (TextView) this.rootView.findViewById(R.id.download_save_time);
        this.finishTimeContainer = this.rootView.findViewById(R.id.finish_time_container);
        this.finishTime = (TextView) this.rootView.findViewById(R.id.finish_time);
        this.taskUrlContent = (ZHTextViewExpandable) this.rootView.findViewById(R.id.task_url_content);
        this.createTime = (TextView) this.rootView.findViewById(R.id.download_create_time);
    }
}
