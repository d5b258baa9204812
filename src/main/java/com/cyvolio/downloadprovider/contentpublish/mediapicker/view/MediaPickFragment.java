package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.BaseFile;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.ImageFile;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickConfig;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickViewModel;
import com.cyvolio.downloadprovider.lite.R;

import java.util.List;

/**
 * The gallery grid of the picker. It shares the activity's view model: loaded files fill the
 * grid, a tapped video starts its publish checks, a tapped image toggles its selection.
 */
public class MediaPickFragment extends Fragment {
    private static final String ARG_CONFIG = "config";

    MediaPickViewModel viewModel;
    MediaPickAdapter adapter;
    private RecyclerView recyclerView;
    private TextView countView;

    public static MediaPickFragment newInstance(MediaPickConfig config) {
        MediaPickFragment fragment = new MediaPickFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CONFIG, config);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_media_pick, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity()).get(MediaPickViewModel.class);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_media_pick);
        countView = (TextView) view.findViewById(R.id.tv_media_count);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new MediaPickAdapter(viewModel);
        recyclerView.setAdapter(adapter);
        viewModel.fileList.observe(this, new VideoDirsObserver(this));
        viewModel.selectedFiles.observe(this, new SelectedMediasObserver(this));
        viewModel.selectEvent.observe(this, new VideoSelectObserver(this));
        viewModel.removeEvent.observe(this, new SelectedFileObserver(this));
    }

    /** Shows how many files were found; an empty result tells the activity to show its empty view. */
    final void updateVideoDirs(List<BaseFile> files) {
        countView.setText(String.valueOf(files.size()));
        viewModel.setEmptyState(files.isEmpty());
    }

    /** A tapped image is selected, or unselected when it already was. */
    final void updateSelectedFile(BaseFile file) {
        if (file instanceof ImageFile) {
            viewModel.updateSelection(!viewModel.isSelected(file), (ImageFile) file);
        }
    }

    /** Nothing inside the grid takes the back key. */
    final boolean handleBackPressed() {
        return false;
    }
}
