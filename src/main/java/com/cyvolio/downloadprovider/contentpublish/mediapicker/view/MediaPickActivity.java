/*
 * Hosts the media picker. It reads the config, preselected files, back-button flag and extras from
 * its intent into a shared MediaPickViewModel, sets up the title bar, adds the pick fragment and
 * observes the view model's events. After permission is granted, the base class calls loadMedia,
 * which either publishes the preset files directly or starts a loader keyed by the config's mode.
 * startPicker builds the launching intent with the keys that readIntentExtras expects.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.contentpublish.common.PublishStatReporter;
import com.cyvolio.downloadprovider.contentpublish.common.TitleBarController;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.BaseFile;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.FileGroup;
import com.cyvolio.downloadprovider.contentpublish.fileloader.loader.FileLoaderCallbacks;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.MediaPickExtrasIntents;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.PreviewIntents;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickConfig;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickExtrasInfo;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickLoadCallback;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickViewModel;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.Collections;

public class MediaPickActivity extends BaseFilePickActivity {
    MediaPickViewModel viewModel = null;
    private MediaPickFragment pickFragment = null;

    private MediaPickConfig config;
    TitleBarController titleBar = null;
    private boolean existsOnBackBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_pick);

        // The view model must exist before readIntentExtras runs, because that method writes the
        // config, selection and extras into it.
        viewModel = ViewModelProviders.of(this).get(MediaPickViewModel.class);

        readIntentExtras();

        titleBar = new TitleBarController((ViewGroup) findViewById(R.id.title_bar));
        titleBar.setTitleText(config.title);
        // The back icon style follows the is_exists_on_back_btn extra: 1 when it is set, otherwise
        // 2.
        titleBar.setBackIcon(existsOnBackBtn ? 1 : 2);
        titleBar.setRightText(R.string.media_pick_confirm_text);
        titleBar.setRightClickListener(new MediaPickActivityConfirmClickListener(this));
        // The confirm button shows only in mode 0; any other mode, or no config, hides it.
        if (viewModel.config != null) {
            if (viewModel.config.mode == 0) {
                titleBar.setRightVisibility(View.VISIBLE);
            } else {
                titleBar.setRightVisibility(View.GONE);
            }
        } else {
            titleBar.setRightVisibility(View.GONE);
        }
        titleBar.setBackClickListener(new MediaPickActivityBackClickListener(this));

        viewModel.emptyState.observe(this, new MediaPickActivityEmptyObserver(this));

        // After a recreation the fragment is already attached, so it is reused rather than added
        // twice; the transaction is committed either way.
        pickFragment = (MediaPickFragment) getSupportFragmentManager().findFragmentById(R.id.fl_media_pick);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (pickFragment == null) {
            pickFragment = MediaPickFragment.newInstance(config);
            transaction.add(R.id.fl_media_pick, pickFragment);
        }
        transaction.commit();

        viewModel.checkedState.observe(this, new MediaPickActivityCheckedObserver(this));
        viewModel.selectedFiles.observe(this, new MediaPickActivitySelectionObserver(this));
        viewModel.confirmEvent.observe(this, new MediaPickActivityConfirmObserver(this));
        viewModel.previewEvent.observe(this, new MediaPickActivityPreviewObserver(this));
        viewModel.toastEvent.observe(this, new MediaPickActivityToastObserver(this));

        // This reads viewModel.config.mode, so the config extra is required to get here.
        PublishStatReporter.reportContentShow(PublishStatReporter.getTypeName(viewModel.config.mode));
    }

    @Override
    final void loadMedia() {
        // Runs after onCreate, from onPostCreate or the permission callback, so viewModel is
        // already set.
        MediaPickViewModel viewModel = this.viewModel;
        // Preset files skip the loader: they are wrapped in a single FileGroup and published at
        // once.
        if (viewModel.extrasInfo != null && viewModel.extrasInfo.presetFiles != null) {
            FileGroup fileFileGroup = new FileGroup<>();
            fileFileGroup.files = viewModel.extrasInfo.presetFiles;
            viewModel.fileList.setValue(Collections.<FileGroup<BaseFile>>singletonList(fileFileGroup));
            return;
        }
        // The mode doubles as the loader id, so initLoader reuses any existing loader for the same
        // mode instead of loading again.
        int loaderId = viewModel.config.mode;
        getSupportLoaderManager().initLoader(loaderId, null, new FileLoaderCallbacks(this, new MediaPickLoadCallback(viewModel), loaderId));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which readIntentExtras then reads.
        setIntent(intent);
        readIntentExtras();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        this.config = intent.getParcelableExtra("config");
        // setConfig publishes config.selectedFiles first, but the selected_medias extra set next
        // replaces it, so a missing list there leaves the selection null.
        viewModel.setConfig(this.config);

        // This is the key that PreviewIntents.putSelectedMedias writes in startPicker.
        ArrayList<BaseFile> files = intent.getParcelableArrayListExtra("selected_medias");
        viewModel.setSelectedFiles(files);

        this.existsOnBackBtn = intent.getBooleanExtra("is_exists_on_back_btn", false);

        viewModel.extrasInfo = MediaPickExtrasIntents.getExtrasInfo(intent);
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first; default handling runs only when it returns
        // false.
        if (!this.pickFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes only when both the request code and the result code are 1000.
        if (requestCode == 1000
                && resultCode == 1000) {
            finish();
        }
    }

    public static void startPicker(Context context, MediaPickConfig config,
                                   ArrayList<BaseFile> selectedFiles, boolean existsOnBackBtn,
                                   @NonNull MediaPickExtrasInfo extrasInfo) {
        Intent intent = new Intent(context, MediaPickActivity.class);
        intent.putExtra("config", config);
        intent.putExtra("is_exists_on_back_btn", existsOnBackBtn);
        PreviewIntents.putSelectedMedias(intent, selectedFiles);
        MediaPickExtrasIntents.putExtrasInfo(intent, extrasInfo);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startPickerWithoutFiles(Context context, MediaPickConfig config,
                                               boolean existsOnBackBtn,
                                               @NonNull MediaPickExtrasInfo extrasInfo) {
        // Passes a null file list, which readIntentExtras turns into a null selection.
        startPicker(context, config, null, existsOnBackBtn, extrasInfo);
    }
}
