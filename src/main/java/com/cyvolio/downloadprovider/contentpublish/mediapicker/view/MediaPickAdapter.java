/*
 * RecyclerView adapter for the picker grid. setFiles() wraps each file in a FileInfoHolder and
 * redraws the list. Each item's getType() becomes its view type, onCreateViewHolder() turns that
 * type into an image or video cell, and onBindViewHolder() passes the item to the cell's bind().
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.BaseFile;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.FileInfoHolder;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.InfoHolder;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickViewModel;

import java.util.ArrayList;
import java.util.List;

public final class MediaPickAdapter extends RecyclerView.Adapter {
  private MediaPickViewModel viewModel;
  /**
   * One holder per file, kept in the order setFiles() received the files.
   */
  private List<InfoHolder> items;

  public MediaPickAdapter(MediaPickViewModel mediaPickViewModel) {
    this.viewModel = mediaPickViewModel;
    this.items = new ArrayList();
  }

  private InfoHolder getItem(int i) {
    return (InfoHolder) this.items.get(i);
  }

  public final void setFiles(@NonNull List<BaseFile> list) {
    this.items.clear();
    for (BaseFile fileInfoHolder : list) {
      this.items.add(new FileInfoHolder(fileInfoHolder));
    }
    // This redraws every row, so a new list also refreshes any cell still showing an old file.
    notifyDataSetChanged();
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  @Override
  public final int getItemViewType(int i) {
    return getItem(i).getType();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    ((MediaViewHolder) viewHolder).bind(getItem(i));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // view types start at 1000: 1000 is an image, 1001 a video
    if ((i >= 1000 ? 1 : 0) != 0) {
      // Example: type 1001 gives 1001 - 1000 = 1, a video cell, while type 999 or 1002 falls
      // through to the exception.
      switch (i - 1000) {
        case 0:
          return ImageViewHolder.create(viewGroup, this.viewModel);
        case 1:
          return VideoViewHolder.create(viewGroup, this.viewModel);
      }
    }
    throw new IllegalArgumentException("don't support this view type: ".concat(String.valueOf(i)));
  }
}
