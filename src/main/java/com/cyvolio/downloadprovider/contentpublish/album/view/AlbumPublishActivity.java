package com.cyvolio.downloadprovider.contentpublish.album.view;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.contentpublish.album.model.AlbumPublishViewModel;
import com.cyvolio.downloadprovider.contentpublish.common.ContentPublishBaseActivity;
import com.cyvolio.downloadprovider.contentpublish.common.PublishStatReporter;
import com.cyvolio.downloadprovider.contentpublish.common.TitleBarController;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.BaseFile;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.ImageFile;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.MediaPickExtrasIntents;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.PreviewIntents;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickConfig;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickExtrasInfo;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.view.MediaPickActivity;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes an album: up to nine picked images and a text, then publishes it through the album
 * publish manager.
 */
public class AlbumPublishActivity extends ContentPublishBaseActivity {
    AlbumPublishViewModel viewModel;
    MediaPickExtrasInfo extrasInfo;
    private PublishImageAdapter adapter;
    private EditText descEdit;
    private TitleBarController titleBar;

    public static void start(Context context, ArrayList<BaseFile> images, MediaPickExtrasInfo extrasInfo) {
        Intent intent = new Intent(context, AlbumPublishActivity.class);
        PreviewIntents.putSelectedMedias(intent, images);
        MediaPickExtrasIntents.putExtrasInfo(intent, extrasInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_publish);
        viewModel = ViewModelProviders.of(this).get(AlbumPublishViewModel.class);
        titleBar = new TitleBarController(this);
        titleBar.setTitleRes(R.string.album_publish_title_text);
        titleBar.setBackIcon(1);
        titleBar.setRightText(R.string.video_publish_confirm_text);
        titleBar.setBackClickListener(v -> finish());
        titleBar.setRightClickListener(v -> checkLoginAndPublish());
        descEdit = (EditText) findViewById(R.id.et_album_desc);
        descEdit.addTextChangedListener(new DescriptionTextWatcher(this));
        descEdit.setOnClickListener(new DescriptionClickListener(this));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_album_images);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration());
        adapter = new PublishImageAdapter(this, new ArrayList<ImageFile>(), viewModel);
        recyclerView.setAdapter(adapter);
        viewModel.selectedImages.observe(this, new Observer<ArrayList<ImageFile>>() {
            @Override
            public void onChanged(@Nullable ArrayList<ImageFile> images) {
                adapter.images = images != null ? images : new ArrayList<ImageFile>();
                adapter.notifyDataSetChanged();
                titleBar.setRightEnabled(images != null && !images.isEmpty());
            }
        });
        viewModel.selectedCount.observe(this, new PreviewPositionObserver(this));
        viewModel.pickImageEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                openPicker();
            }
        });
        ArrayList<ImageFile> kept = savedInstanceState != null ? viewModel.selectedImages.getValue() : null;
        readIntent(getIntent());
        if (kept != null) {
            viewModel.selectedImages.setValue(kept);
        }
        PublishStatReporter.reportEditShow("news", viewModel.hasImages() ? 1 : 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readIntent(intent);
    }

    private void readIntent(Intent intent) {
        MediaPickExtrasInfo info = MediaPickExtrasIntents.getExtrasInfo(intent);
        if (info != null) {
            extrasInfo = info;
        }
        if (extrasInfo == null) {
            extrasInfo = new MediaPickExtrasInfo("album_publish");
        }
        ArrayList<BaseFile> files = intent.getParcelableArrayListExtra("selected_medias");
        if (files != null) {
            ArrayList<ImageFile> images = new ArrayList<>();
            for (BaseFile file : files) {
                if (file instanceof ImageFile && images.size() < AlbumPublishViewModel.MAX_IMAGE_COUNT) {
                    images.add((ImageFile) file);
                }
            }
            viewModel.selectedImages.setValue(images);
        }
    }

    void openPicker() {
        ArrayList<BaseFile> selected = new ArrayList<>();
        if (getSelectedImages() != null) {
            selected.addAll(getSelectedImages());
        }
        MediaPickActivity.startPicker(this, new MediaPickConfig(0, getString(R.string.media_pick_image_title_text),
                AlbumPublishViewModel.MAX_IMAGE_COUNT), selected, true, extrasInfo);
    }

    List<ImageFile> getSelectedImages() {
        return viewModel.selectedImages.getValue();
    }

    @Override
    protected void onPublishReady() {
        if (viewModel.publish(extrasInfo.title)) {
            finishActivity();
        } else {
            XLToast.showToast(getString(R.string.content_publish_publish_fail));
        }
    }

    @Override
    protected boolean needsExitConfirm() {
        return !TextUtils.isEmpty(viewModel.content) || viewModel.hasImages();
    }

    @Override
    protected String getPageTag() {
        return "news";
    }
}
