package com.cyvolio.downloadprovider.contentpublish.album.view;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.contentpublish.album.model.AlbumPublishSelectedImagePreviewViewModel;
import com.cyvolio.downloadprovider.contentpublish.common.PublishStatReporter;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.ImageFile;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.view.ImagePreviewAdapter;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;

/**
 * Shows the picked album images full screen, one page each, and lets the user delete the current
 * one; deleting the last closes the page.
 */
public class AlbumPublishSelectedImagePreviewActivity extends BaseActivity {
    static final String EXTRA_POSITION = "preview_position";
    static final String EXTRA_IMAGES = "preview_images";

    AlbumPublishSelectedImagePreviewViewModel viewModel;
    ViewPager viewPager;
    ImagePreviewAdapter pagerAdapter;
    int currentPosition = -1;
    private TextView indexView;
    private View topBar;
    private View bottomBar;

    public static void start(Activity activity, Integer position, ArrayList<ImageFile> images) {
        Intent intent = new Intent(activity, AlbumPublishSelectedImagePreviewActivity.class);
        intent.putExtra(EXTRA_POSITION, position == null ? 0 : position.intValue());
        intent.putParcelableArrayListExtra(EXTRA_IMAGES, images);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_publish_image_preview);
        viewModel = ViewModelProviders.of(this).get(AlbumPublishSelectedImagePreviewViewModel.class);
        viewPager = (ViewPager) findViewById(R.id.vp_preview);
        indexView = (TextView) findViewById(R.id.tv_preview_index);
        topBar = findViewById(R.id.preview_top_bar);
        bottomBar = findViewById(R.id.preview_bottom_bar);
        pagerAdapter = new ImagePreviewAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PreviewPageChangeListener(this));
        findViewById(R.id.btn_preview_close).setOnClickListener(new PreviewCloseClickListener(this));
        findViewById(R.id.btn_preview_delete).setOnClickListener(new DeleteCurrentClickListener(this));
        viewPager.setOnClickListener(new PreviewToggleClickListener(this));
        currentPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        viewModel.selectedImages.observe(this, new SelectedImagesObserver(this));
        ArrayList<ImageFile> images = getIntent().getParcelableArrayListExtra(EXTRA_IMAGES);
        viewModel.selectedImages.setValue(images != null ? images : new ArrayList<ImageFile>());
    }

    /** Shows "current/total" for the page on screen. */
    void updateIndex() {
        currentPosition = viewPager.getCurrentItem();
        int total = pagerAdapter.getCount();
        indexView.setText((total == 0 ? 0 : currentPosition + 1) + "/" + total);
    }

    /** Hides or shows the bars over the image. */
    void toggleBars() {
        int visibility = topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        topBar.setVisibility(visibility);
        bottomBar.setVisibility(visibility);
    }

    void reportDelete() {
        PublishStatReporter.reportEditClick("news", "delete", "preview");
    }
}
