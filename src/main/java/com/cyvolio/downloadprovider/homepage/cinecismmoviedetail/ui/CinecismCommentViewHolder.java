/*
 * Binds one short-comment row of the movie-detail list and handles its taps. bind fills the row
 * from a CinecismCommentData item of type 1 and stores it in commentData, which each click handler
 * later reads; an item with no data shows the empty layout instead. Taps on "more", the avatar,
 * the nickname, the like view and the comment text open screens, report statistics through
 * reportEvent according to pageType, or pass action codes to the adapter callback. A long press
 * asks the callback for a menu. Listeners are attached at the end of each bind, so no handler runs
 * before the first bind.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.util.DurationFormatter;
import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.widget.CommentLikeView;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentActivity;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismStatReporter;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.adapter.CinecismMovieDetailAdapter;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismCommentData;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismDetailViewModel;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismListItem;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.user.account.AccountLoginLauncher;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.VipIconResolver;

public final class CinecismCommentViewHolder extends BaseCinecismViewHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Adapter callback that receives action codes 1 (comment tap) and 2 (like), plus menu
     * requests; may be null, and each use checks for that.
     */
    private CinecismMovieDetailAdapter.ItemActionCallback actionListener;
    /**
     * Read only for the video info passed to the comment list screen.
     */
    private CinecismDetailViewModel viewModel;
    /**
     * Either "detailpage" or "all_data_page" selects the report call and the publisher source; any
     * other value sends no report and uses the detail-comment source.
     */
    private String pageType;

    private ImageView portraitImageView;
    private TextView nicknameTextView;
    private TextView supportTextView;
    private ImageView supportImageView;
    private TextView detailTextView;
    private TextView nameTextView;
    private TextView commentTextView;
    private TextView moreTextView;
    private View emptyLayout;
    private CommentLikeView likeView;
    private TextView timeTextView;
    private View topLineView;

    private View commentView;
    private ImageView vipImageView;
    /**
     * The comment from the last bind that had data, read by every click handler; it is null until
     * such a bind, or after one whose item had null data.
     */
    private CinecismCommentData commentData;

    /**
     * Private, so rows are built through create, which inflates the matching layout; every view
     * field is looked up once here.
     */
    private CinecismCommentViewHolder(@NonNull View itemView, CinecismMovieDetailAdapter.ItemActionCallback listener, CinecismDetailViewModel viewModel, String pageType, String pageFrom) {
        super(itemView, pageFrom);
        this.actionListener = listener;
        this.viewModel = viewModel;
        this.pageType = pageType;
        commentView = itemView;
        portraitImageView = (ImageView) itemView.findViewById(R.id.comment_portrait_iv);
        nicknameTextView = (TextView) itemView.findViewById(R.id.comment_user_nickname_tv);
        supportTextView = (TextView) itemView.findViewById(R.id.comment_user_support_tv);
        supportImageView = (ImageView) itemView.findViewById(R.id.comment_user_support_iv);
        detailTextView = (TextView) itemView.findViewById(R.id.detail_comment_tv);
        nameTextView = (TextView) itemView.findViewById(R.id.comment_name_tv);
        commentTextView = (TextView) itemView.findViewById(R.id.comment_tv);
        moreTextView = (TextView) itemView.findViewById(R.id.comment_more);
        emptyLayout = itemView.findViewById(R.id.comment_empty_layout);
        likeView = (CommentLikeView) itemView.findViewById(R.id.comment_nice_count_view);
        timeTextView = (TextView) itemView.findViewById(R.id.comment_time_tv);
        topLineView = itemView.findViewById(R.id.comment_line_top);
        vipImageView = (ImageView) itemView.findViewById(R.id.small_img_v);
    }

    public static CinecismCommentViewHolder create(Context context, ViewGroup parent, CinecismMovieDetailAdapter.ItemActionCallback listener, CinecismDetailViewModel viewModel, String pageType, String pageFrom) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_cinecism_detail_comment_item_layout, parent, false);
        return new CinecismCommentViewHolder(view, listener, viewModel, pageType, pageFrom);
    }

    /**
     * The detail page reports with the deleted flag, the all-comments page reports without it, and
     * other page types report nothing.
     */
    private void reportEvent(String pageFrom, String resId, boolean isCommentDelete) {
        if ("detailpage".equals(pageType)) {
            CinecismStatReporter.reportCommentClick(pageFrom, resId, isCommentDelete);
        } else if ("all_data_page".equals(pageType)) {
            CinecismStatReporter.reportCommentPageClick(pageFrom, resId);
        }
    }

    /**
     * A comment is usable only when both its comment info and its user info are present; the
     * binding code and the handlers all depend on this.
     */
    private boolean isDataMissing() {
        if (commentData == null) {
            return true;
        }
        return commentData.commentInfo == null || commentData.userInfo == null;
    }

    @Override
    public final void bind(CinecismListItem item, int position) {
        super.bind(item, position);
        if (item.type == 1) {
            if (item.data!=null){
                if (item.data instanceof CinecismCommentData) {
                    commentData = (CinecismCommentData) item.data;
                    if (!isDataMissing()) {
                        // The same default avatar resource is passed for all three fallback image
                        // arguments.
                        ChoicenessImageLoader.getInstance().loadPortrait(commentData.userInfo.getPortraitUrl(), portraitImageView,
                                R.drawable.ic_default_avatar_new, R.drawable.ic_default_avatar_new, R.drawable.ic_default_avatar_new);
                        nicknameTextView.setText(commentData.userInfo.getNickname());

                        // 设置Vip图标
                        VideoUserInfo publisher = commentData.userInfo;
                        if (publisher != null) {
                            // A resource id of 0 means no VIP badge applies, so the icon is
                            // hidden.
                            int vipIcon = VipIconResolver.getVipIconRes(publisher.getVipInfo());
                            if (vipIcon != 0) {
                                vipImageView.setImageResource(vipIcon);
                                vipImageView.setVisibility(View.VISIBLE);
                            } else {
                                vipImageView.setVisibility(View.GONE);
                            }
                        } else {
                            vipImageView.setVisibility(View.GONE);
                        }

                        // Any attitude value other than 0 or 1 hides both the label and its icon.
                        if (commentData.attitude == 0) { //0不值得，1值得
                            supportTextView.setText("不值得");
                            supportImageView.setImageDrawable(this.itemView.getResources().getDrawable(R.drawable.cinecism_unrecommend_normal));
                        } else if (commentData.attitude == 1) {
                            supportTextView.setText("值得看");
                            supportImageView.setImageDrawable(this.itemView.getResources().getDrawable(R.drawable.cinecism_recommend_normal));
                        } else {
                            supportTextView.setVisibility(View.GONE);
                            supportImageView.setVisibility(View.GONE);
                        }
                        detailTextView.setText(commentData.commentInfo.content);
                        //评论时间
                        long timeData = commentData.commentInfo.time;
                        // A time of 0 or less leaves the field blank rather than passing it to
                        // DurationFormatter.
                        if (timeData > 0) {
                            CharSequence commentTime = DurationFormatter.format(timeData);
                            timeTextView.setText(commentTime);
                        } else {
                            timeTextView.setText("");
                        }
                        //点赞状态和数量
                        if (!isDataMissing()) {
                            int likeCount = commentData.commentInfo.likeCount;
                            likeView.setLikeStatusAndCount(commentData.liked, likeCount);
                        }
                        //评论标题
                        if (item.showTopLine) {
                            nameTextView.setVisibility(View.VISIBLE);
                            commentTextView.setVisibility(View.VISIBLE);
                            topLineView.setVisibility(View.VISIBLE);
                        } else {
                            nameTextView.setVisibility(View.GONE);
                            commentTextView.setVisibility(View.GONE);
                            topLineView.setVisibility(View.GONE);
                        }
                        //评论更多
                        if (item.showMore) {
                            moreTextView.setVisibility(View.VISIBLE);
                            Object extra = item.extra;
                            // extra carries the total comment count; for a total of 12 the hint
                            // string is formatted with 12. A non-Integer extra leaves the earlier
                            // text in place.
                            if (extra instanceof Integer) {
                                int total = (int) extra;
                                String moreHint = itemView.getContext().getResources()
                                        .getString(R.string.cinecism_short_comment_all, total);
                                moreTextView.setText(moreHint);
                            }
                        } else {
                            moreTextView.setVisibility(View.GONE);
                        }
                        // Hidden only once a complete comment has been bound.
                        emptyLayout.setVisibility(View.GONE);
                    }
                }
            }else {
                // Cleared so the handlers treat the row as empty: taps on "more", the avatar and
                // the nickname then do nothing.
                commentData = null;
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        portraitImageView.setOnClickListener(this);
        nicknameTextView.setOnClickListener(this);
        moreTextView.setOnClickListener(this);
        commentTextView.setOnClickListener(this);
        likeView.setOnClickListener(this);
        commentView.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_more:
                if (!isDataMissing()) {
                    String movieId = String.valueOf(commentData.commentInfo.movieId);
                    // Mode 1 opens the comment list for this movie, passing the current video info
                    // from the view model.
                    CinecismCommentActivity.start(view.getContext(), 1, movieId, viewModel.videoInfoLiveData.getValue());
                    reportEvent(pageFrom, "all", false);
                }
                break;
            // The click is reported before any checks. Without a bound comment nothing more
            // happens. The animation and callback run only with a network connection and when
            // the comment is not yet liked. Action code 2 is passed to the callback.
            case R.id.comment_nice_count_view:
                reportEvent(pageFrom, "like", false);
                if (commentData != null && NetworkUtil.isNetworkAvailable() && !commentData.liked) {
                    likeView.playLikeAnimation();
                    if (actionListener != null) {
                        actionListener.onItemAction(2, commentData);
                    }
                }
                break;
            case R.id.comment_portrait_iv:
            case R.id.comment_user_nickname_tv:
                if (!isDataMissing()) {
                    PublisherActivity.From from;
                    // An unknown page type falls back to the detail-comment source.
                    if ("detailpage".equals(pageType)) {
                        from = PublisherActivity.From.FILM_DETAILPAGE_COMMENT;
                    } else if ("all_data_page".equals(pageType)) {
                        from = PublisherActivity.From.FILM_DETAILPAGE_COMMENT_PAGE;
                    } else {
                        from = PublisherActivity.From.FILM_DETAILPAGE_COMMENT;
                    }
                    AccountLoginLauncher.start(view.getContext(), commentData.userInfo, from);
                    reportEvent(pageFrom, "author", false);
                }
                break;
            case R.id.comment_tv:
                // Reported whether or not the comment is complete, with the deleted flag set to
                // the result of the check; the callback then gets action 1 even when commentData
                // is null.
                boolean dataMissing = isDataMissing();
                reportEvent(pageFrom, "comment", dataMissing);
                if (actionListener != null) {
                    actionListener.onItemAction(1, commentData);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returning true consumes the long press, so no regular click follows it; the callback may
     * receive a null commentData.
     */
    @Override
    public final boolean onLongClick(View view) {
        if (actionListener != null) {
            actionListener.onShowMenu(commentData);
        }
        return true;
    }
}
