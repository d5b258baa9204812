/*
 * Binds one long-review row of the movie-detail list and handles taps on it. bind fills the row
 * from a type-2 item whose data is a CinecismFeedItem, stores it in feedItem, and reports an
 * exposure once per review id, using the id list kept in the view model. BottomBarActionListener
 * reads feedItem, context and bottomBar to handle the like, author and subject taps, and calls
 * reportClick. Positions for both reports come from the itemView tag and are shifted by
 * adjustPosition on the detail page.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessUtils;
import com.cyvolio.downloadprovider.homepage.cinecism.CinecismDetailActivity;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentActivity;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismStatReporter;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismStringLists;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismDetailViewModel;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismListItem;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismFeedItem;
import com.cyvolio.downloadprovider.lite.R;

import java.util.List;

public final class CinecismItemViewHolder extends BaseCinecismViewHolder implements View.OnClickListener {

    /**
     * The review from the last bind whose data was a CinecismFeedItem; read here and by
     * BottomBarActionListener.
     */
    CinecismFeedItem feedItem;
    /**
     * Context passed to the ActionManager when the bottom bar sends a like.
     */
    Context context;

    private CinecismDetailViewModel viewModel;
    private String pageType;

    private TextView descTextView;
    private TextView summaryTextView;

    private ImageView firstImageView;
    private ImageView secondImageView;
    private ImageView thirdImageView;
    private TextView nameTextView;
    private TextView moreTextView;
    private View emptyLayout;
    private View topLineView;

    /**
     * Package-visible so BottomBarActionListener can play the like animation.
     */
    CommonItemBottomView bottomBar;

    private CinecismItemViewHolder(Context context, @NonNull View itemView, CinecismDetailViewModel viewModel, String pageType, String pageFrom) {
        super(itemView, pageFrom);
        this.context = context;
        this.viewModel = viewModel;
        this.pageType = pageType;
        if (itemView!=null){
            descTextView = (TextView) itemView.findViewById(R.id.cinecism_desc_tv);
            summaryTextView = (TextView) itemView.findViewById(R.id.cinecism_item_summary);
            firstImageView = (ImageView) itemView.findViewById(R.id.cinecism_item_image_0);
            secondImageView = (ImageView) itemView.findViewById(R.id.cinecism_item_image_1);
            thirdImageView = (ImageView) itemView.findViewById(R.id.cinecism_item_image_2);
            bottomBar = (CommonItemBottomView) itemView.findViewById(R.id.cinecism_bottom_bar);
            nameTextView = (TextView) itemView.findViewById(R.id.cinecism_name_tv);
            moreTextView = (TextView) itemView.findViewById(R.id.cinecism_more);
            emptyLayout = itemView.findViewById(R.id.cinecism_empty_layout);
            topLineView = itemView.findViewById(R.id.cinecism_line_top);
        }
        if (itemView!=null){
            // Listeners are set once here, not in bind, so they stay attached when the holder is
            // reused.
            itemView.setOnClickListener(this);
            moreTextView.setOnClickListener(this);
            bottomBar.setOnBottomActionBarClickListener(new BottomBarActionListener(this));
        }
    }

    /**
     * Turns an adapter position into the review's index among the reviews by subtracting the rows
     * above it: video info, recommendations and up to five hot comments. For example, with video
     * info, recommendations and 3 hot comments, position 7 becomes 7-1-1-3 = 2. A missing hot
     * count counts as 1, and any count above 4 subtracts 5. Other page types return the position
     * unchanged.
     */
    private int adjustPosition(int position) {
        //计算position:这个位置是在CinecismItemViewHolder之前的
        if (viewModel != null && "detailpage".equals(pageType)) {
            if (viewModel.videoInfoLiveData.getValue() != null) {
                position--;
            }
            if (viewModel.recommendLiveData.getValue() != null) {
                position--;
            }
            int hotCommentCount = viewModel.hotCountLiveData.getValue() == null ? 1 : viewModel.hotCountLiveData.getValue();
            if (hotCommentCount > 4) {
                position = position - 5;
            } else {
                position = position - hotCommentCount;
            }
        }
        return position;
    }

    public static CinecismItemViewHolder create(Context context, ViewGroup parent, CinecismDetailViewModel viewModel,String pageType, String pageFrom){
        View view = LayoutInflater.from(context).inflate(R.layout.new_cinecism_detail_cinecism_item_layout, parent, false);
        return new CinecismItemViewHolder(context, view, viewModel, pageType, pageFrom);
    }

    void reportClick(String reportName) {
        if (!isDataMissing()) {
            boolean all = "all_data_page".equals(pageType);
            String resId = feedItem.cinecismInfo.id;
            // The itemView tag must hold an Integer position; the cast fails otherwise.
            int position = (int) itemView.getTag();
            position = adjustPosition(position);
            CinecismStatReporter.reportRecommendFilmlibClick(all, pageFrom, resId, position, reportName);
        }
    }

    /**
     * A review is usable only with both its review info and its user info present; both reports
     * and every click depend on this.
     */
    final boolean isDataMissing() {
        if (feedItem == null) {
            return true;
        }
        return feedItem.cinecismInfo == null || feedItem.userInfo == null;
    }

    /**
     * Only items of type 2 are handled here; any other type leaves the views as they were. When
     * the item has data, the empty layout is hidden, but the fields are filled and an exposure is
     * reported only when the data is a complete CinecismFeedItem.
     */
    @Override
    public final void bind(CinecismListItem item, int position) {
        super.bind(item, position);
        if (item != null && item.type == 2) {
            if (item.data!=null){
                if (item.data instanceof CinecismFeedItem) {
                    this.feedItem = (CinecismFeedItem) item.data;

                    if (!isDataMissing()) {
                        //描述
                        descTextView.setText(feedItem.cinecismInfo.title);
                        // Surrounding whitespace is trimmed from the summary before display.
                        summaryTextView.setText(feedItem.cinecismInfo.summary.trim());
                        //图片
                        List<String> images = feedItem.cinecismInfo.imageUrls;
                        // With three or more URLs the first three go into the three slots. With
                        // one or two, only the first slot is loaded. With none, the first slot
                        // falls back to the cover.
                        if (images != null && images.size() >= 3) {
                            ChoicenessImageLoader.getInstance().loadImage(images.get(0), firstImageView, 4);
                            ChoicenessImageLoader.getInstance().loadImage(images.get(1), secondImageView, 4);
                            ChoicenessImageLoader.getInstance().loadImage(images.get(2), thirdImageView, 4);
                        } else if (images != null && images.size() > 0) {
                            ChoicenessImageLoader.getInstance().loadImage(images.get(0), firstImageView, 4);
                        } else {
                            ChoicenessImageLoader.getInstance().loadImage(feedItem.cinecismInfo.coverUrl, firstImageView, 4);
                        }

                        //头像
                        String portraitUrl = feedItem.userInfo.getPortraitUrl();
                        ChoicenessImageLoader.getInstance().loadPortrait(portraitUrl, bottomBar.getSubjectIconImageView(),
                                R.drawable.ic_default_avatar_new, R.drawable.ic_default_avatar_new, R.drawable.ic_default_avatar_new);
                        //用户名
                        String name = feedItem.userInfo.getNickname();
                        bottomBar.getSubjectNameTextView().setText(name);
                        //加V
                        boolean vip = feedItem.userInfo.getVipInfo().isVip;
                        // The V mark is shown only for VIP users.
                        bottomBar.getImgVthumb().setVisibility(vip ? View.VISIBLE : View.GONE);
                        //观看人数
                        int watchCount = feedItem.cinecismInfo.readCount;
                        TextView watchTextView = bottomBar.getWatchTextView();
                        if (watchTextView != null) {
                            // Shown only for a positive count, formatted by
                            // ChoicenessUtils.formatCount.
                            if (watchCount > 0) {
                                watchTextView.setVisibility(View.VISIBLE);
                                watchTextView.setText(ChoicenessUtils.formatCount(watchCount));
                            } else {
                                watchTextView.setVisibility(View.GONE);
                            }
                        }
                        //点赞状态
                        int categories = feedItem.cinecismInfo.likeCount;
                        boolean playable = feedItem.cinecismInfo.liked;
                        // The liked flag and like count set the state that onLikeClick later
                        // checks.
                        bottomBar.likeView.setLikeStatusAndCount(playable, categories);
                        //评论标题
                        if (item.showTopLine) {
                            nameTextView.setVisibility(View.VISIBLE);
                            topLineView.setVisibility(View.VISIBLE);
                        } else {
                            nameTextView.setVisibility(View.GONE);
                            topLineView.setVisibility(View.GONE);
                        }
                        //评论更多
                        if (item.showMore) {
                            moreTextView.setVisibility(View.VISIBLE);
                            Object extra = item.extra;
                            // extra carries the total number of reviews for the "more" hint; a
                            // non-Integer extra keeps the earlier text.
                            if (extra != null && extra instanceof Integer) {
                                int total = (int) extra;
                                String moreHint = itemView.getContext().getResources()
                                        .getString(R.string.cinecism_long_cinecism_all, total);
                                moreTextView.setText(moreHint);
                            }
                        } else {
                            moreTextView.setVisibility(View.GONE);
                        }
                    }
                }
                // Hidden whenever the item has data, even when the data is incomplete.
                emptyLayout.setVisibility(View.GONE);
                //曝光
                if (item.data instanceof CinecismFeedItem && !isDataMissing()) {
                    CinecismStringLists stringLists = viewModel.stringLists;
                    boolean all = "all_data_page".equals(pageType);
                    String pageFrom = this.pageFrom;
                    String resId = feedItem.cinecismInfo.id;
                    int position2 = (int) itemView.getTag();
                    position2 = adjustPosition(position2);
                    // The id list lives in the view model, shared by all rows, so each review id
                    // is reported once however often its row is rebound.
                    if (!stringLists.items.contains(resId)) {
                        stringLists.items.add(resId);
                        CinecismStatReporter.reportRecommendFilmlibExpo(all, pageFrom, resId, position2);
                    }
                }
            }else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.cinecism_detail_item_layout:
                if (!isDataMissing()) {
                    // The whole-row tap opens the review page with this fixed source string.
                    CinecismDetailActivity.start(v.getContext(), "film_detailpage_recommend_filmlib", feedItem.cinecismInfo, feedItem.userInfo, false);
                    reportClick("picture");
                }
                break;
            case R.id.cinecism_more:
                if (!isDataMissing()) {
                    // Mode 2 opens the review list for this movie; no video info is passed, unlike
                    // the comment row's mode 1.
                    CinecismCommentActivity.start(v.getContext(), 2, String.valueOf(feedItem.cinecismInfo.movieId), null);
                    reportClick("all");
                }
            default:
                break;
        }
    }

}
