/*
 * Holds the views of one collection folder row and fills them from a CollectionFolderResourceInfo
 * in bind, which the adapter calls per position. create inflates the row and hands the holder its
 * adapter, view model and activity. The constructor wires the row click, long click and download
 * icon to listeners that read this holder's fields at event time. They therefore act on whatever
 * resourceInfo and position the latest bind left.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.util.SizeFormatter;
import com.cyvolio.common.commonview.ZHTextView;
import com.cyvolio.downloadprovider.lite.R;

public final class CollectionFolderResourceViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-visible so the listeners can reach them; resourceInfo and position change on every
     * bind, the rest are set once in create.
     */
    CollectionFolderAdapter adapter;
    CollectionFolderDetailsViewModel viewModel;
    CollectionFolderResourceInfo resourceInfo;
    CollectionFolderDetailsActivity activity;
    int position;
    private ImageView iconView;
    ZHTextView titleView;
    private TextView fileSizeView;
    private TextView taskStatusView;
    ImageView selectButton;
    private ImageView downloadIcon;
    View redPointView;

    public static CollectionFolderResourceViewHolder create(CollectionFolderDetailsActivity activity,
                                                            ViewGroup parent,
                                                            CollectionFolderAdapter adapter,
                                                            CollectionFolderDetailsViewModel viewModel) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.collection_folder_resource_item_layout, parent, false);
        CollectionFolderResourceViewHolder viewHolder = new CollectionFolderResourceViewHolder(view);
        viewHolder.adapter = adapter;
        viewHolder.viewModel = viewModel;
        viewHolder.activity = activity;
        return viewHolder;
    }

    /**
     * Looks up the subviews once; the listeners keep this holder, not one item, so they follow
     * rebinding.
     */
    private CollectionFolderResourceViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.collection_folder_resource_item_content_icon);
        titleView = itemView.findViewById(R.id.collection_folder_resource_item_content_title);
        fileSizeView = itemView.findViewById(R.id.collection_folder_resource_item_content_file_size);
        taskStatusView = itemView.findViewById(R.id.collection_folder_resource_item_content_task_status);
        selectButton = itemView.findViewById(R.id.collection_folder_resource_item_edit_mode_select_btn);
        downloadIcon = itemView.findViewById(R.id.collection_folder_resource_item_download_icon);
        redPointView = itemView.findViewById(R.id.collection_folder_resource_item_content_red_point);
        itemView.setOnClickListener(new ResourceItemClickListener(this));
        itemView.setOnLongClickListener(new ResourceItemLongClickListener(this));
        downloadIcon.setOnClickListener(new ResourceDownloadClickListener(this));
    }

    public final void bind(CollectionFolderResourceInfo resourceInfo, int position) {
        // Stored before the null check so listeners see a null item and return early; with null,
        // the views keep the previous row's content.
        this.resourceInfo = resourceInfo;
        this.position = position;
        if (resourceInfo == null) {
            return;
        }
        titleView.setText(resourceInfo.fileName);
        fileSizeView.setText(SizeFormatter.format(resourceInfo.fileSize, 2));

        if (resourceInfo.hasTask()) {
            taskStatusView.setVisibility(View.VISIBLE);
        } else {
            taskStatusView.setVisibility(View.GONE);
        }
        if (viewModel != null && viewModel.editMode) {
            //编辑模式下，显示选择按钮，隐藏下载按钮
            selectButton.setVisibility(View.VISIBLE);
            downloadIcon.setVisibility(View.GONE);
            // ResourceItemClickListener flips checked on tap and updates this same image without a
            // rebind.
            selectButton.setImageResource(resourceInfo.checked ? R.drawable.big_selected :
                    R.drawable.big_unselected);
        } else {
            //非编辑模式下，此按钮相当于下载按钮，点击这个按钮在合集列表中下载
            selectButton.setVisibility(View.GONE);
            downloadIcon.setVisibility(View.VISIBLE);
            // The disabled look matches ResourceDownloadClickListener, which creates no task for
            // items that already have one.
            downloadIcon.setImageResource(resourceInfo.hasTask() ?
                    R.drawable.ic_resource_download_disable : R.drawable.ic_resource_download_normal);
        }
        // Each listener clears taskCreated on the next tap or long press and undoes the red point
        // and the 8 dp title indent itself.
        if (this.resourceInfo.taskCreated) {
            redPointView.setVisibility(View.VISIBLE);
            titleView.setTextIndentPaddingNew(DensityUtil.dip2px(8f));
        } else {
            redPointView.setVisibility(View.GONE);
            titleView.setTextIndentPaddingNew(0f);
        }
    }


}
