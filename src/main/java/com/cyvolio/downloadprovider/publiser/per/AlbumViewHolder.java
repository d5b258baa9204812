/*
 * Shows one album entry of a personal feed in a RecyclerView row built from AlbumItemView. The
 * constructor wires long presses on the card and its description to a DetailPageCache, and bind
 * hands that cache the current album together with an AlbumDeleteListener. During a delete,
 * AlbumDeleteListener and AlbumDeleteResultCallback read userKind, albumInfo, currentItem,
 * actionHandler and publisherOperator from this holder, so those fields hold whatever the last
 * bind or the constructor stored.
 */
package com.cyvolio.downloadprovider.publiser.per;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.download.common.DetailPageCache;
import com.cyvolio.downloadprovider.download.common.DownloadTaskListener;
import com.cyvolio.downloadprovider.homepage.album.AlbumDetailActions;
import com.cyvolio.downloadprovider.homepage.album.item.AlbumItemView;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem;
import com.cyvolio.downloadprovider.homepage.recommend.RecommendStatReporter;
import com.cyvolio.downloadprovider.personal.user.ReportActivity;
import com.cyvolio.downloadprovider.publiser.common.CommentActionListener;
import com.cyvolio.downloadprovider.publiser.common.PublisherTypeMapper;
import com.cyvolio.downloadprovider.publiser.per.model.AlbumFeedInfo;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovidershare.ShareOperationType;

public final class AlbumViewHolder extends BaseViewHolder<AlbumFeedInfo> {
    AlbumInfo albumInfo;
    /**
     * Gets the calls from both long-click listeners, and on each bind it gets the album data and
     * the delete listener.
     */
    final DetailPageCache albumDownloader;
    /**
     * Created once per holder and reused across binds, so delete handling reads the holder's
     * current fields rather than values captured at bind time.
     */
    private final DownloadTaskListener<AlbumInfo> albumDownloadListener = new AlbumDeleteListener(this);
    ItemActionHandler actionHandler;
    CommentActionListener publisherOperator;
    PersonalItem<AlbumFeedInfo> currentItem;
    String userKind;

    /**
     * Card-level actions for the album view in the personal space. Most overrides either return
     * fixed tags or send a stat report built from albumData's album id and user kind, while
     * getCommentCount and reload do nothing.
     */
    static final class AlbumCardActions extends AlbumDetailActions {
        private AlbumCardActions() {
        }

        @Override
        public final String getAlbumId() {
            return "PERSONAL_SPACE";
        }

        @Override
        public final void loadComments() {
            RecommendStatReporter.reportLoadComments(this.albumData.albumInfo.id, PublisherTypeMapper.mapType(this.albumData.userInfo.getKind()), "news_album");
        }

        @Override
        public final void getCommentCount() {
        }

        @Override
        public final PublisherActivity.From getFrom() {
            return null;
        }

        @Override
        public final void setTitle(String str) {
            RecommendStatReporter.reportContentClick(this.albumData.albumInfo.id, 0, "news_album", PublisherTypeMapper.mapType(this.albumData.userInfo.getKind()), "publish", "publish");
        }

        @Override
        public final void reload() {
        }

        @Override
        public final String getTitle() {
            return "personal_space";
        }

        @Override
        public final String getCoverUrl() {
            return "personal_space";
        }

        @Override
        public final void share(int i, ShareOperationType shareOperationType) {
            RecommendStatReporter.reportShareResult(this.albumData.albumInfo.id, "news_album", shareOperationType.getReportShareTo(), ShareManager.resultToString(i), i, "foot", PublisherTypeMapper.mapType(this.albumData.userInfo.getKind()), "publish");
        }

        @Override
        public final void submitComment() {
            RecommendStatReporter.reportCommentClick(this.albumData.albumInfo.id, "news_album", this.albumData.userInfo.getKind(), "publish", "bottom");
        }

        @Override
        public final String getShareUrl() {
            return "other";
        }

        @Override
        public final void shareWithContent(ShareOperationType shareOperationType, String str, String str2) {
            // A REPORT share opens ReportActivity with the album id instead of sending a
            // share-click stat.
            if (shareOperationType == ShareOperationType.REPORT) {
                ReportActivity.start(AppContext.get(), 10, str, this.albumData.albumInfo.id, "shortvideo_usercenter");
            } else {
                RecommendStatReporter.reportShareClick(str, "news_album", str2, "foot", PublisherTypeMapper.mapType(this.albumData.userInfo.getKind()), "publish");
            }
        }
    }

    AlbumViewHolder(Context context, CommentActionListener commentActionListener, ItemActionHandler itemActionHandler) {
        super(new AlbumItemView(context, new AlbumCardActions()));
        this.publisherOperator = commentActionListener;
        this.albumDownloader = new DetailPageCache(context, "personal_profile");
        AlbumItemView albumItemView = (AlbumItemView) this.itemView;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card fills the row's width and sizes
        // its height to its content.
        albumItemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        // 0 is View.VISIBLE, so the publish time on the right is shown.
        albumItemView.setRightPublishTimeVisibility(0);
        albumItemView.getDescriptionView().setOnLongClickListener(new AlbumDescriptionLongClickListener(this));
        albumItemView.setOnLongClickListener(new AlbumLongClickListener(this));
        this.actionHandler = itemActionHandler;
    }

    @Override
    public final void bind(PersonalItem<AlbumFeedInfo> personalItem) {
        // The delete listener and its result callback read these fields later, so they must be set
        // before setData passes the listener on.
        this.currentItem = personalItem;
        AlbumFeedInfo feedInfo = personalItem.data;
        AlbumItemView albumItemView = (AlbumItemView) this.itemView;
        this.albumInfo = feedInfo.albumInfo;
        this.userKind = feedInfo.getUserInfo().getKind();
        albumItemView.bindData(new ChoicenessItem(feedInfo.albumInfo, feedInfo.getUserInfo()));
        // The publisher area is made non-clickable after bindData, on every bind.
        albumItemView.getPublisherLayout().setClickable(false);
        this.albumDownloader.setData(this.albumInfo, this.albumDownloadListener);
    }
}
