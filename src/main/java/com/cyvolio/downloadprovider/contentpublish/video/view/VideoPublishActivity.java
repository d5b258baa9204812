/*
 * Screen for publishing one short video with a description and topic. onCreate gets the view
 * model, reads the video and MediaPickExtrasInfo from the intent, binds views and gives each
 * control its own listener object, then observes the published video so VideoChangeObserver
 * redraws the poster area on each change. Those listeners and the observer read and write the
 * package-private fields here, so these fields are shared state. onPublishReady sends the extras'
 * title, the description, the topic and the video to VideoPublishViewModel.publishVideo.
 */
package com.cyvolio.downloadprovider.contentpublish.video.view;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvolio.common.ImageRequestBuilder;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.contentpublish.common.ContentPublishBaseActivity;
import com.cyvolio.downloadprovider.contentpublish.common.PublishStatReporter;
import com.cyvolio.downloadprovider.contentpublish.common.TitleBarController;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.VideoFile;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.MediaPickExtrasIntents;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.PreviewIntents;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickExtrasInfo;
import com.cyvolio.downloadprovider.contentpublish.video.model.VideoPublishViewModel;
import com.cyvolio.downloadprovider.lite.R;

import java.io.File;

public class VideoPublishActivity extends ContentPublishBaseActivity {
    private View topicLayout;
    ConstraintLayout rootView = null;
    TitleBarController titleBar = null;
    EditText descEdit = null;
    ImageView posterView = null;
    private View removeButton = null;
    private View playButton = null;
    View addButton = null;
    VideoPublishViewModel viewModel = null;
    /**
     * Created on the first updateTopicAnchor call and reused afterwards.
     */
    ConstraintSet constraintSet = null;
    private TextView topicView = null;
    /**
     * Starts as an empty string, not null, because showTopic calls isEmpty on it.
     */
    String topic = "";
    /**
     * Non-null once loadIntentExtras returns, because it throws otherwise.
     */
    MediaPickExtrasInfo extrasInfo = null;

    public static void launch(Context context, VideoFile videoFile, @NonNull MediaPickExtrasInfo mediaPickExtrasInfo) {
        Intent intent = new Intent(context, VideoPublishActivity.class);
        PreviewIntents.putPreviewFile(intent, videoFile);
        MediaPickExtrasIntents.putExtrasInfo(intent, mediaPickExtrasInfo);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    /**
     * Runs from onCreate and onNewIntent; the video goes into the view model before the extras are
     * checked, so a missing extras object throws after the video is already set.
     */
    private void loadIntentExtras() {
        VideoFile previewFile = PreviewIntents.getPreviewFile(getIntent());
        boolean isSetSuccessfully = this.viewModel.setPublishedVideo(previewFile);
        this.extrasInfo = MediaPickExtrasIntents.getExtrasInfo(getIntent());
        if (this.extrasInfo == null) {
            throw new IllegalArgumentException("MediaPickExtrasInfo can not be null.");
        }
        // An empty subtitle keeps the current topic, so a new intent without one leaves the
        // earlier topic in place.
        if (!TextUtils.isEmpty(this.extrasInfo.subtitle)) {
            this.topic = this.extrasInfo.subtitle;
        }
        new StringBuilder("set published video: ").append(previewFile).append(" isSetSuccessfully: ").append(isSetSuccessfully);
    }

    private void updateTopicView() {
        showTopic();
        // Checkable extras lock the topic view; without extras, or when they are not checkable, it
        // stays tappable.
        this.topicView.setEnabled(this.extrasInfo == null || !this.extrasInfo.checkable);
    }

    private void showTopic() {
        // An empty topic leaves whatever text the view already shows.
        if (!this.topic.isEmpty()) {
            this.topicView.setText(this.topic);
        }
    }

    @Override
    public final void onPublishReady() {
        VideoFile publishedVideo = getPublishedVideo();
        if (publishedVideo == null) {
            throw new IllegalArgumentException("uploadVideo but publishedVideo is null");
        } else if (VideoPublishViewModel.publishVideo(this.extrasInfo.title, this.descEdit.getText().toString(), this.topic, publishedVideo)) {
            finishActivity();
        } else {
            XLToast.showToast(getString(R.string.content_publish_publish_fail));
        }
    }

    @Override
    public final boolean needsExitConfirm() {
        // Returns false only when the description is empty and no video is set.
        return !TextUtils.isEmpty(this.descEdit.getText().toString()) || getPublishedVideo() != null;
    }

    /**
     * Poster, remove and play controls are shown and hidden together; VideoChangeObserver gives
     * the add button the opposite state.
     */
    final void setPosterVisibility(int visibility) {
        this.posterView.setVisibility(visibility);
        this.removeButton.setVisibility(visibility);
        this.playButton.setVisibility(visibility);
    }

    /**
     * Loads a frame from the local file, showing a thumbnail at 0.2 of full size first,
     * center-cropped into the poster.
     */
    final void showPoster(VideoFile videoFile) {
        setPosterVisibility(0);
        ((ImageRequestBuilder) Glide.with(this)).loadFile(new File(videoFile.path)).thumbnail(0.2F)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop()).into(this.posterView);
    }

    // Anchors the topic title below the poster when a video is set, otherwise below the add button
    final void updateTopicAnchor(boolean hasVideo) {
        if (this.constraintSet == null) {
            this.constraintSet = new ConstraintSet();
        }
        // Cloning the live layout first means only the topic title's top link changes; every other
        // constraint is kept.
        this.constraintSet.clone(this.rootView);
        if (hasVideo) {
            // Example: after a pick the title sits under the poster; after a delete it moves under
            // the add button, which the observer shows at the same time.
            this.constraintSet.connect(R.id.tv_tag_title, 3, R.id.iv_published_video_poster, 4);
        } else {
            this.constraintSet.connect(R.id.tv_tag_title, 3, R.id.btn_published_video_add, 4);
        }
        this.constraintSet.applyTo(this.rootView);
        this.rootView.invalidate();
        this.rootView.requestLayout();
    }

    final void clearPoster() {
        // Clearing the Glide request cancels any pending load and releases the image before the
        // controls are hidden.
        Glide.with(this).clear(this.posterView);
        setPosterVisibility(8);
    }

    @Override
    public final String getPageTag() {
        return "shortvideo";
    }

    @Nullable
    final VideoFile getPublishedVideo() {
        return this.viewModel.publishedVideo.getValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying data is handled regardless of request or result code; only a
        // non-empty "topic" replaces the topic, and the enabled state is not touched.
        if (data != null) {
            String stringExtra = data.getStringExtra("topic");
            int intExtra = data.getIntExtra("ylvalue", -1);
            new StringBuilder("topic : ").append(stringExtra).append(" ylvalue : ").append(intExtra);
            if (!TextUtils.isEmpty(stringExtra)) {
                this.topic = stringExtra;
                showTopic();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_publish);
        // Must exist before loadIntentExtras, which stores the video in it.
        this.viewModel = ViewModelProviders.of(this).get(VideoPublishViewModel.class);
        loadIntentExtras();
        this.rootView = (ConstraintLayout) findViewById(R.id.root_view);
        this.rootView.setOnClickListener(new HideKeyboardListener(this));
        this.descEdit = (EditText) findViewById(R.id.et_desc);
        this.posterView = (ImageView) findViewById(R.id.iv_published_video_poster);
        this.removeButton = findViewById(R.id.btn_published_video_remove);
        this.playButton = findViewById(R.id.btn_published_video_play);
        this.addButton = findViewById(R.id.btn_published_video_add);
        this.topicView = (TextView) findViewById(R.id.tv_tag_title);
        this.topicLayout = findViewById(R.id.topic_layout);
        this.titleBar = new TitleBarController(this);
        this.titleBar.setTitleRes(R.string.video_publish_title_text);
        this.titleBar.setBackIcon(1);
        this.titleBar.setRightText(R.string.video_publish_confirm_text);
        this.titleBar.setBackClickListener(new CloseClickListener(this));
        this.titleBar.setRightClickListener(new PublishClickListener(this));
        this.removeButton.setOnClickListener(new DeleteClickListener(this));
        this.playButton.setOnClickListener(new PlayClickListener(this));
        this.addButton.setOnClickListener(new AddClickListener(this));
        this.topicLayout.setOnClickListener(new TopicClickListener(this));
        this.descEdit.setOnClickListener(new DescClickListener(this));
        updateTopicView();
        // LiveData delivers its current value once the activity is started, and the observer uses
        // the poster, add button and title bar, so they are bound first.
        this.viewModel.publishedVideo.observe(this, new VideoChangeObserver(this));
        // Sends 1 when a video came with the intent and 0 otherwise.
        PublishStatReporter.reportEditShow("shortvideo", getPublishedVideo() == null ? 0 : 1);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Needed first because loadIntentExtras reads getIntent(); otherwise the old extras would
        // be read again.
        setIntent(intent);
        loadIntentExtras();
        updateTopicView();
        PublishStatReporter.reportEditShow("shortvideo", getPublishedVideo() == null ? 0 : 1);
    }
}
