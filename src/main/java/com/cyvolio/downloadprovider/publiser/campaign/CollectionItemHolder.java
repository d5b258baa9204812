/*
 * Shows an album feed item in a topic list by wrapping an AlbumItemView and turning each bound
 * item into a ChoicenessItem. The view gets a CollectionActionCallback built from the topic id,
 * sort type and source page. Each callback hook turns a view action into a TopicReportHelper
 * report or returns a fixed value. The hooks that read albumData depend on the view having set the
 * current album before they fire.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.content.Context;
import android.view.ViewGroup;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.homepage.album.AlbumDetailActions;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;
import com.cyvolio.downloadprovider.homepage.album.item.AlbumItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem;
import com.cyvolio.downloadprovider.personal.user.ReportActivity;
import com.cyvolio.downloadprovider.publiser.campaign.topic.AlbumFeedItem;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicReportHelper;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovider.search.ui.adapter.RecyclerBaseViewHolder;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovidershare.ShareOperationType;

public final class CollectionItemHolder extends RecyclerBaseViewHolder {
    public CollectionItemHolder(Context context, int topicId, int sortType, String fromPage) {
        super(new AlbumItemView(context, new CollectionActionCallback(topicId, sortType, fromPage)));
        ((AlbumItemView) itemView).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    
    @Override
    public final void bindData(Object itemData) {
        // The bound item must be an AlbumFeedItem; its album info and user info are repackaged
        // into a ChoicenessItem for the view.
        AlbumFeedItem albumItem = (AlbumFeedItem) itemData;
        ((AlbumItemView) itemView).bindData(new ChoicenessItem(albumItem.albumInfo, albumItem.userInfo));
    }
    
    /**
     * Each hook reports with the stored topic id, sort type and source page, or returns a fixed
     * value; none changes the UI.
     */
    static final class CollectionActionCallback extends AlbumDetailActions {
        private int topicId;
        private int sortType;
        private String fromPage;
        CollectionActionCallback(int topicId, int sortType, String fromPage) {
            this.topicId = topicId;
            this.sortType = sortType;
            this.fromPage = fromPage;
        }
        @Override
        public final void setTitle(String title) {
            // The incoming string is passed, together with the current album and the source page,
            // to the album action report.
            TopicReportHelper.reportAlbumAction(albumData, title, fromPage);
        }
        
        @Override
        public final void share(int type, ShareOperationType shareType) {
            AlbumInfo album = albumData.albumInfo;
            VideoUserInfo user = albumData.userInfo;
            // The share outcome is reported twice, as text from ShareManager.resultToString and as
            // the raw type number, with the sort name taken from the sort type.
            TopicReportHelper.reportShareResult(topicId, album.id, shareType.getReportShareTo(), ShareManager.resultToString(type),
                    type, user.getUid(), TopicReportHelper.getSortName(sortType), "shortvideo", fromPage);
        }
        
        /**
         * Left empty, so a request for a comment count does nothing for collection items.
         */
        @Override
        public final void getCommentCount() {
        }
        
        @Override
        public final void submitComment() {
            AlbumInfo album = albumData.albumInfo;
            VideoUserInfo user = albumData.userInfo;
            // This hook only reports an album click at the "bottom" position; no comment is sent.
            TopicReportHelper.reportAlbumClick(topicId, album.id, user.getUid(), TopicReportHelper.getSortName(sortType),
                    "bottom", "shortvideo", fromPage);
        }
        
        @Override
        public final void loadComments() {
            AlbumInfo album = albumData.albumInfo;
            VideoUserInfo user = albumData.userInfo;
            // This hook only reports that the album was shown; no comments are loaded.
            TopicReportHelper.reportAlbumShow(topicId, album.id, user.getUid(), TopicReportHelper.getSortName(sortType),
                    "shortvideo", fromPage);
        }
        
        @Override
        public final void reload() {
            // Reload only sends a refresh report tagged "news".
            TopicReportHelper.reportAlbumRefresh("news");
        }
        
        @Override
        public final String getAlbumId() {
            // Returns the topic's report-source string from TopicReportHelper, not an album id.
            return TopicReportHelper.getReportFrom(topicId);
        }
        
        @Override
        public final String getShareUrl() {
            // Returns null, so no share URL is supplied from this callback.
            return null;
        }
        
        @Override
        public final String getTitle() {
            // The title and cover hooks both return the same fixed "videoCollect" tag.
            return "videoCollect";
        }
        
        @Override
        public final String getCoverUrl() {
            return "videoCollect";
        }
        
        @Override
        public final PublisherActivity.From getFrom() {
            // The publisher entry source is derived from the topic id.
            return TopicReportHelper.getPublisherFrom(topicId);
        }
        
        @Override
        public final void shareWithContent(ShareOperationType shareType, String content, String shareUrl) {
            // A REPORT share opens the report screen with the share content and the album id;
            // every other share type only reports the share click with the given URL.
            if (shareType == ShareOperationType.REPORT) {
                ReportActivity.start(AppContext.get(), 10, content,
                        albumData.albumInfo.id, "other");
            } else {
                AlbumInfo album = albumData.albumInfo;
                VideoUserInfo user = albumData.userInfo;
                TopicReportHelper.reportShareClick(topicId, album.id, user.getUid(),
                        TopicReportHelper.getSortName(sortType), shareUrl, "shortvideo", fromPage);
            }
        }
    }
}
