/*
 * View holder for one published video in the history list. The constructor wires long-press menus
 * on the title and on the whole card through a VideoOperationHelper. Each bind records the item,
 * video and user kind that VideoDeleteAction and VideoDeleteCallback read later. It also rebinds
 * the helper, so a delete chosen from its menu reaches VideoDeleteAction.
 */
package com.cyvolio.downloadprovider.publiser.per;

import com.cyvolio.downloadprovider.download.operation.DownloadTaskListener;
import com.cyvolio.downloadprovider.download.operation.VideoOperationHelper;
import com.cyvolio.downloadprovider.publiser.common.CommentActionListener;
import com.cyvolio.downloadprovider.publiser.per.model.PublishVideoFeedInfo;
import com.cyvolio.downloadprovider.publiser.per.view.PublishVideoCardView;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;

public final class PublishVideoViewHolder<T extends PublishVideoItemView> extends BaseViewHolder<PublishVideoFeedInfo> {
    /**
     * Refreshed on each bind because a recycled holder shows different rows; the delete classes
     * read these fields directly.
     */
    PersonalItem<PublishVideoFeedInfo> item;
    BaseVideoInfo videoInfo;
    String userKind;
    final VideoOperationHelper operationHelper;
    ItemActionHandler itemActionHandler;
    final CommentActionListener actionListener;
    private final T videoItemView;
    private final DownloadTaskListener<BaseVideoInfo> deleteListener = new VideoDeleteAction(this);

    public PublishVideoViewHolder(T t, CommentActionListener commentActionListener, ItemActionHandler itemActionHandler) {
        super(t.getItemView());
        this.videoItemView = t;
        this.actionListener = commentActionListener;
        this.videoItemView.setActionListener(this.actionListener);
        this.operationHelper = new VideoOperationHelper(this.itemView.getContext(), "personal_profile");
        ((PublishVideoCardView) ((PublishVideoCardItem) t).cardView).getTitleView().setOnLongClickListener(new VideoTitleLongClickListener(this));
        this.itemView.setOnLongClickListener(new VideoItemLongClickListener(this));
        this.itemActionHandler = itemActionHandler;
    }

    @Override // com.cyvolio.downloadprovider.publiser.per.BaseViewHolder
    public final void bind(PersonalItem<PublishVideoFeedInfo> personalItem) {
        this.item = personalItem;
        this.videoInfo = personalItem.data.getRelatedVideoInfo();
        this.userKind = personalItem.data.getUserInfo().getKind();
        this.videoItemView.bindFeed(getAdapterPosition(), personalItem.data);
        this.operationHelper.bind(this.videoInfo, this.deleteListener);
    }
}
