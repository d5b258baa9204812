/*
 * Binds one selectable download task row. bindData takes a TaskListItem and writes the task's
 * name, thumbnail, status text, colour, icon and size into views looked up once in the
 * constructor. It then draws the selection icon and attaches a ShareTaskClickListener. That
 * listener reads listItem and viewModel from this holder, toggles the selection and calls
 * refreshSelectIcon back. Holders are reused for other items, so most branches re-set the
 * visibility, text and icon they rely on instead of trusting the previous bind.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.businessutil.XLFileTypeUtil;
import com.cyvolio.common.commonview.ZHTextView;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.lowspeedexplain.LowSpeedExplainBannerHelper;
import com.cyvolio.downloadprovider.download.tasklist.list.card.visibility.TipPopupController;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.download.util.DownloadTimeFormatter;
import com.cyvolio.downloadprovider.download.util.TaskFileTypeUtil;
import com.cyvolio.downloadprovider.download.util.thumbnail.ThumbnailLoader;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.search.ui.adapter.RecyclerBaseViewHolder;

final public class MessageShareTaskViewHolder extends RecyclerBaseViewHolder {
    /**
     * Chooses between two styling variants in bindData; the constructor sets it to 3, which
     * selects the Style2 colours and the extra finish and error icons.
     */
    private int displayMode;
    private View rootView;
    private ImageView iconImageView;
    private ZHTextView titleTextView;
    private ImageView statusImageView;
    private TextView statusTextView;
    private View statusLayout;
    private TextView sizeTextView;
    /**
     * Built over the cardView and tagSnapshot views and handed to ThumbnailLoader together with
     * iconImageView when the task icon loads.
     */
    private TipPopupController cardSnapshot;

    private View finishedButtonLayout;
    /**
     * Task of the item last bound, refreshed from listItem on every bindData call; when it is null
     * only the select icon and click listener are updated.
     */
    private DownloadTaskInfo taskInfo;

    /**
     * Package-private so ShareTaskClickListener can read and toggle the item that is bound at
     * click time.
     */
    TaskListItem listItem;

    private ImageView selectButton;

    /**
     * Package-private so ShareTaskClickListener can post the clicked item to its uploader.
     */
    MessageShareTaskAndWebsiteViewModel viewModel;

    public MessageShareTaskViewHolder(View itemView, MessageShareTaskAndWebsiteViewModel viewModel) {
        super(itemView);

        this.viewModel = viewModel;
        this.rootView = itemView;
        displayMode = 3;

        statusLayout = itemView.findViewById(R.id.statusLayout);
        iconImageView = (ImageView) itemView.findViewById(R.id.iconImageView);
        titleTextView = (ZHTextView) itemView.findViewById(R.id.titleTextView);
        statusImageView = (ImageView) itemView.findViewById(R.id.statusImageView);
        statusTextView = (TextView) itemView.findViewById(R.id.statusTextView);
        sizeTextView = (TextView) itemView.findViewById(R.id.tagSize);
        cardSnapshot = new TipPopupController(itemView.findViewById(R.id.cardView), itemView.findViewById(R.id.tagSnapshot));

        finishedButtonLayout = itemView.findViewById(R.id.finishedButtonLayout);
        selectButton = itemView.findViewById(R.id.edit_mode_select_btn);
    }

    @Override
    public final void bindData(Object data) {
        // data must be a non-null TaskListItem: another type fails this cast, and null fails at
        // getTaskInfo, before any view is touched.
        listItem = (TaskListItem) data;
        this.taskInfo = listItem.getTaskInfo();
        new StringBuilder("bindData:").append(String.valueOf(taskInfo));
        if (taskInfo != null) {
            Context context = itemView.getContext();
            String taskName = DownloadTaskUtil.getTaskName(taskInfo);
            titleTextView.setTextIndentPadding(0);
            // An empty name shows a fixed placeholder title and hides the size with INVISIBLE (4),
            // which keeps its space in the layout; otherwise the size is made VISIBLE (0). Setting
            // it in both branches lets a reused holder recover.
            if (TextUtils.isEmpty(taskName)) {
                taskName = "正在加载";
                sizeTextView.setVisibility(4);
            } else {
                sizeTextView.setVisibility(0);
            }
            String finalTaskName = taskName;
            // BT tasks get a fixed prefix before the name, and the placeholder gets it too when
            // the name is empty.
            if (DownloadTaskUtil.isBtTask(taskInfo)) {
                finalTaskName = "[BT任务]" + taskName;
            }
            titleTextView.setText(finalTaskName);
            // Asks for a fresh measure after the indent and text change so the title is laid out
            // again.
            titleTextView.requestLayout();
            // A missing file gets a translucent dark background on finishedButtonLayout; otherwise
            // the background is removed so a reused holder drops the tint.
            if (displayMode == 3 && taskInfo.mIsFileMissing) {
                finishedButtonLayout.setBackgroundColor(Color.parseColor("#4D000000"));
            } else if (displayMode == 3 && !taskInfo.mIsFileMissing) {
                finishedButtonLayout.setBackgroundResource(0);
            }
            ThumbnailLoader.getInstance().loadTaskIconWithCallback(taskInfo, iconImageView, cardSnapshot, null, false);

            context = itemView.getContext();
            // Status 2 shows the linking text while mDownloadSpeed is below 1 (for example 0) and
            // the downloading text once it reaches 1 or more; the status icon stays hidden.
            if (taskInfo.getTaskStatus() == 2) {
                statusLayout.setVisibility(View.VISIBLE);
                statusImageView.setVisibility(View.GONE);
                if (taskInfo.mDownloadSpeed < 1) {
                    statusTextView.setText(R.string.download_item_task_status_linking);
                } else {
                    statusTextView.setText(R.string.download_item_task_status_downloading);
                }
            } else {
                // Every other status first shows the layout and hides the icon, so only the error
                // and finish branches turn the icon back on; a status other than 1, 4, 8 or 16
                // keeps the text and colour left by the previous bind.
                statusLayout.setVisibility(View.VISIBLE);
                statusImageView.setVisibility(View.GONE);
                if (taskInfo.getTaskStatus() == 1) {
                    Resources resources = statusTextView.getContext().getResources();
                    String waitingTip = resources.getString(R.string.download_item_task_status_waiting);

                    if (displayMode == 3) {
                        statusTextView.setTextColor(context.getResources().getColor(R.color.DownloadTaskItemStatusTextColorStyle2));
                    } else {
                        statusTextView.setTextColor(context.getResources().getColor(R.color.DownloadTaskItemStatusTextColor));
                    }
                    statusTextView.setText(waitingTip);
                } else if (taskInfo.getTaskStatus() == 4) {
                    Resources resources = statusTextView.getContext().getResources();
                    String pausedTip = resources.getString(R.string.download_item_task_status_paused);


                    if (displayMode == 3) {
                        statusTextView.setTextColor(context.getResources().getColor(R.color.DownloadTaskItemStatusTextColorStyle2));
                    } else {
                        statusTextView.setTextColor(context.getResources().getColor(R.color.DownloadTaskItemStatusTextColor));
                    }
                    statusTextView.setText(pausedTip);
                    // A paused task with failure reason 1006 is drawn as an error: error colour
                    // and icon replace the paused styling set just above, and the text becomes the
                    // failure string only when TaskCardBannerManager reports a failed banner for
                    // this task.
                    if (taskInfo.mFailureReason == 1006L) {
                        statusTextView.setTextColor(context.getResources().getColor(R.color.DownloadTaskItemErrorStatusTextColor));

                        if (displayMode == 3) {
                            statusImageView.setImageDrawable(loadDrawable(R.drawable.ic_detail_download_error_style2));
                        } else {
                            statusImageView.setImageDrawable(loadDrawable(R.drawable.ic_detail_download_error));
                        }

                        statusImageView.setVisibility(View.VISIBLE);

                        if (com.cyvolio.downloadprovider.download.tasklist.list.banner.taskcard.TaskCardBannerManager.getInstance().isFailedBanner(taskInfo)) {
                            statusTextView.setText("下载失败");
                        }
                    }
                } else if (taskInfo.getTaskStatus() == 8) {
                    if (displayMode == 3) {
                        statusTextView.setTextColor(context.getResources().getColor(R.color.DownloadTaskItemStatusTextColorStyle2));
                    } else {
                        statusTextView.setTextColor(context.getResources().getColor(R.color.DownloadTaskItemStatusTextColor));
                    }

                    // The category picks the finished text below; it is computed before the
                    // missing-file check but is only used when the file exists.
                    XLFileTypeUtil.EFileCategoryType fileCategroyType = TaskFileTypeUtil.getFileCategory(taskInfo);

                    // A missing file overrides the category: hint colour, the not-exist text and
                    // no icon.
                    if (taskInfo.mIsFileMissing) {
                        statusTextView.setTextColor(context.getResources().getColor(R.color.DownloadTaskItemHintStatusTextColor));
                        statusTextView.setText(R.string.download_item_task_file_not_exist);
                    } else {
                        if (displayMode == 3) {
                            statusTextView.setTextColor(context.getResources().getColor(R.color.DownloadTaskItemHintStatusTextColorStyle2));
                        } else {
                            statusTextView.setTextColor(context.getResources().getColor(R.color.DownloadTaskItemHintStatusTextColor));
                        }

                        if (fileCategroyType == XLFileTypeUtil.EFileCategoryType.E_VIDEO_CATEGORY) {
                            statusTextView.setText(R.string.download_item_task_download_finish);
                            if (displayMode == 3) {
                                statusImageView.setVisibility(View.VISIBLE);
                                statusImageView.setImageDrawable(loadDrawable(R.drawable.ic_detail_download_finish));
                                statusTextView.setTextColor(context.getResources().getColor(R.color.DownloadTaskItemDownloadFinishTextColorStyle2));
                            }
                        } else if (fileCategroyType == XLFileTypeUtil.EFileCategoryType.E_SOFTWARE_CATEGORY) {
                            // For software, installation is checked by the local file name;
                            // installed shows the installed text, otherwise mode 3 shows the
                            // finish icon and text.
                            boolean isInstalled = com.cyvolio.common.androidutil.ApkUtil.isInstalled(context, taskInfo.mLocalFileName);
                            if (isInstalled) {
                                statusTextView.setText(R.string.download_item_task_have_install);
                            } else {
                                if (displayMode == 3) {
                                    statusImageView.setVisibility(View.VISIBLE);
                                    statusImageView.setImageDrawable(loadDrawable(R.drawable.ic_detail_download_finish));
                                    statusTextView.setTextColor(context.getResources().getColor(R.color.DownloadTaskItemDownloadFinishTextColorStyle2));
                                    statusTextView.setText(R.string.download_item_task_download_finish);
                                } else {
                                    statusTextView.setText(R.string.download_item_task_never_install);
                                }
                            }
                        } else {
                            // Other categories show the opened text once the task is consumed;
                            // otherwise mode 3 shows the finish icon and text and the other mode
                            // shows the success text.
                            if (displayMode == 3) {
                                if (taskInfo.isConsumed()) {
                                    statusTextView.setText(R.string.download_item_task_have_open);
                                } else {
                                    statusImageView.setVisibility(View.VISIBLE);
                                    statusImageView.setImageDrawable(loadDrawable(R.drawable.ic_detail_download_finish));
                                    statusTextView.setTextColor(context.getResources().getColor(R.color.DownloadTaskItemDownloadFinishTextColorStyle2));
                                    statusTextView.setText(R.string.download_item_task_download_finish);
                                }
                            } else {
                                if (taskInfo.isConsumed()) {
                                    statusTextView.setText(R.string.download_item_task_have_open);
                                } else {
                                    statusTextView.setText(R.string.download_item_task_status_success);
                                }
                            }
                        }
                    }

                    // A finished task whose id matches the one the low-speed banner is showing
                    // hides that banner.
                    if (LowSpeedExplainBannerHelper.getInstance().getCurrentShowTaskId() == taskInfo.getTaskId()) {
                        LowSpeedExplainBannerHelper.getInstance().hideLowSpeedExplainBanner(false);
                    }
                } else if (taskInfo.getTaskStatus() == 16) {
                    // Status 16 shows the error icon for the current mode, the error colour and
                    // the fixed failure text.
                    if (displayMode == 3) {
                        statusImageView.setImageDrawable(loadDrawable(R.drawable.ic_detail_download_error_style2));
                    } else {
                        statusImageView.setImageDrawable(loadDrawable(R.drawable.ic_detail_download_error));
                    }

                    statusTextView.setTextColor(context.getResources().getColor(R.color.DownloadTaskItemErrorStatusTextColor));
                    statusTextView.setText("下载失败");
                    statusImageView.setVisibility(View.VISIBLE);
                }
            }

            // Only a positive mFileSize is formatted; 0 or a negative size shows the unknown-size
            // text.
            if (taskInfo.mFileSize > 0) {
                String fileSizeDisplay = DownloadTimeFormatter.formatFileSize(taskInfo.mFileSize);
                sizeTextView.setText(fileSizeDisplay);
            } else {
                sizeTextView.setText(R.string.download_item_task_unknown_filesize);
            }

            // finishedButtonLayout ends hidden for every bound task, after its background was set
            // above.
            finishedButtonLayout.setVisibility(View.GONE);
        }

        // Runs even when taskInfo is null, so the select icon always matches listItem.
        refreshSelectIcon();

        // A new listener on each bind; it reads owner.listItem when clicked, so it acts on
        // whichever item is bound at that moment.
        rootView.setOnClickListener(new ShareTaskClickListener(this));
    }

    /**
     * Package-private so the click listener can redraw the icon after toggling; listItem must
     * already be bound.
     */
    final void refreshSelectIcon() {
        if (listItem.isSelected()) {
            selectButton.setImageResource(R.drawable.big_selected);
        } else {
            selectButton.setImageResource(R.drawable.big_unselected);
        }
    }

    /**
     * API 21 and later use the getDrawable overload that takes a theme, passing null; older
     * releases use the single-argument form.
     */
    private Drawable loadDrawable(int resourceId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return itemView.getResources().getDrawable(resourceId, null);
        } else {
            return itemView.getResources().getDrawable(resourceId);
        }
    }
}
