package com.cyvolio.downloadprovider.homepage.choiceness.ui.items;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.CountFormatUtil;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessArticleItem;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ChoicenessAdapter;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.base.ChoicenessItemView;
import com.cyvolio.downloadprovider.homepage.feedback.ChoicenessFeedback;
import com.cyvolio.downloadprovider.homepage.feedback.ChoicenessFeedbackViewModel;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.user.account.AccountLoginLauncher;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity;

/**
 * A content card of the home feed: publisher, title, cover and counts, a tap that opens the content
 * (onContentClick of each kind) and the "not interested" button, which opens the feedback dialog
 * through the page's ChoicenessFeedbackViewModel.
 */
abstract class ChoicenessCardView extends FrameLayout implements ChoicenessItemView {
    final TextView publisherName;
    final ImageView publisherIcon;
    final TextView titleView;
    final ImageView coverView;
    final TextView countView;
    final View feedbackView;
    ChoicenessItem2 item;
    int position;

    ChoicenessCardView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.choiceness_card_item, this, true);
        publisherName = (TextView) findViewById(R.id.publisher_name);
        publisherIcon = (ImageView) findViewById(R.id.publisher_icon);
        titleView = (TextView) findViewById(R.id.choiceness_card_title);
        coverView = (ImageView) findViewById(R.id.choiceness_card_cover);
        countView = (TextView) findViewById(R.id.choiceness_card_count);
        feedbackView = findViewById(R.id.choiceness_card_feedback);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    ChoicenessReporter.reportItemClick(position, item);
                    onContentClick(item);
                }
            }
        });
        View.OnClickListener publisherClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item == null || TextUtils.isEmpty(item.publisherId) || "0".equals(item.publisherId)) {
                    return;
                }
                AccountLoginLauncher.openPublisherPage(getContext(), Long.parseLong(item.publisherId), item.itemType.getKind(),
                        item.publisherName, item.publisherAvatar, PublisherActivity.From.HOMEPAGE);
                ChoicenessReporter.reportPublisherClick(item.itemType.getKind(), getReportContentType());
            }
        };
        publisherName.setOnClickListener(publisherClick);
        publisherIcon.setOnClickListener(publisherClick);
        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item == null || !(getContext() instanceof FragmentActivity)) {
                    return;
                }
                ChoicenessFeedback feedback = new ChoicenessFeedback(item.id, item.title, item, item.title, item.publisherId, null);
                feedback.authorName = item.publisherName;
                feedback.showDefriendAuthor = !TextUtils.isEmpty(item.publisherName);
                feedback.isChoiceness = true;
                // the dialog picks its reasons by feedbackType ("ad" or another source)
                feedback.feedbackType = "choiceness";
                ChoicenessFeedbackViewModel model = ViewModelProviders.of((FragmentActivity) getContext()).get(ChoicenessFeedbackViewModel.class);
                model.setFeedbackInfo(feedback);
                model.onViewClicked(v);
            }
        });
    }

    /** The content kind sent with this card's reports. */
    abstract String getReportContentType();

    /** Opens what the card shows. */
    abstract void onContentClick(ChoicenessItem2 item);

    /** Opens the short-video detail of a video or article card; other cards have no detail page. */
    final void openDetail(ChoicenessItem2 data) {
        if (!(data instanceof ChoicenessArticleItem) || ((ChoicenessArticleItem) data).info == null) {
            return;
        }
        BaseVideoInfo info = ((ChoicenessArticleItem) data).info;
        ShortMovieDetailActivity.start(getContext(), ShortMovieDetailActivity.From.HOME_PAGE, info.getVideoId(), info.getGcid(),
                TextUtils.isEmpty(info.getTitle()) ? data.title : info.getTitle(), info.getDuration(), info.getLikeCount(),
                info.getCoverUrl(), info.getPlayUrl());
    }

    @Override
    public void bindData(int position, ChoicenessAdapter adapter, int viewType, View reportView, ChoicenessItem2 data) {
        this.item = data;
        this.position = position;
        publisherName.setText(data.publisherName);
        ChoicenessImageLoader.loadAvatar(data.publisherAvatar, publisherIcon);
        titleView.setText(data.title);
        String cover = null;
        if (data instanceof ChoicenessArticleItem && ((ChoicenessArticleItem) data).info != null) {
            ChoicenessArticleItem article = (ChoicenessArticleItem) data;
            cover = article.info.getCoverUrl();
            countView.setText(getContext().getString(R.string.choiceness_card_counts,
                    CountFormatUtil.format(article.info.getPlayCount()),
                    CountFormatUtil.format(article.info.getLikeCount()),
                    CountFormatUtil.format(article.info.getCommentCount())));
            countView.setVisibility(VISIBLE);
        } else {
            countView.setVisibility(GONE);
        }
        if (TextUtils.isEmpty(cover)) {
            coverView.setVisibility(GONE);
        } else {
            coverView.setVisibility(VISIBLE);
            ChoicenessImageLoader.loadImage(cover, coverView);
        }
    }
}
