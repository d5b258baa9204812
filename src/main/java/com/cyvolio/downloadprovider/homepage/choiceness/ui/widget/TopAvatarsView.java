/*
 * A horizontal RecyclerView that shows a row of round avatar images from a list of URL strings.
 * The first setData call sets up the layout manager, the overlap decoration and the adapter. Every
 * call then copies the URLs into the adapter's own list and refreshes all rows. Each row is
 * inflated from an item layout and bound by loading its URL with Glide, showing a default avatar
 * while the image loads and when loading fails.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.cyvolio.common.ImageRequestBuilder;
import com.cyvolio.common.widget.CircleImageView;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.List;

public class TopAvatarsView extends RecyclerView {

    /**
     * Neither constructor sets a layout manager or adapter, so the view shows nothing until
     * setData is called.
     */
    public TopAvatarsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopAvatarsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This stays null until the first setData, and its null state marks that setup has not
     * happened yet.
     */
    private AvatarAdapter avatarAdapter;

    public void setData(List<String> urls) {
        // The setup runs only once, because RecyclerView adds the offsets of every decoration. A
        // second AvatarItemDecoration would double the overlap to 12dp.
        if (avatarAdapter == null) {
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            addItemDecoration(new AvatarItemDecoration(this));
            avatarAdapter = new AvatarAdapter();
            setAdapter(avatarAdapter);
        }
        avatarAdapter.setData(urls);
    }

    final class AvatarAdapter extends Adapter {
        /**
         * The adapter keeps its own list, so later changes to the caller's list do not affect the
         * rows until setData is called again.
         */
        List<String> avatarUrls = new ArrayList<>();

        public AvatarAdapter() {
        }

        public void setData(List<String> urls) {
            avatarUrls.clear();
            // A null list clears all avatars.
            if (urls != null) {
                avatarUrls.addAll(urls);
            }
            // notifyDataSetChanged rebinds every visible row, with no per-item change animations.
            this.notifyDataSetChanged();
        }

        @Override
        public final int getItemCount() {
            return avatarUrls.size();
        }

        @Override
        public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            AvatarViewHolder avatarViewHolder = (AvatarViewHolder) holder;
            ImageRequestBuilder imageRequestBuilder = (ImageRequestBuilder) Glide.with(avatarViewHolder.avatarImage);
            String avatarUrl = "";
            if(position >= 0 || position < getItemCount()) {
                avatarUrl = avatarUrls.get(position);
            }
            // The default avatar is shown while loading and on error. dontAnimate turns off
            // Glide's transition, so recycled rows swap images without a fade.
            imageRequestBuilder.load(avatarUrl)
                    .placeholder(R.drawable.ic_default_avatar)
                    .error(R.drawable.ic_default_avatar)
                    .dontAnimate().into(avatarViewHolder.avatarImage);
        }

        @NonNull
        @Override
        public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            View view = inflater.inflate(R.layout.top_player_avatar_item,
                    parent, false);
            return new AvatarViewHolder(view);
        }
    }

    final class AvatarViewHolder extends ViewHolder {
        public CircleImageView avatarImage;

        public AvatarViewHolder(@NonNull View itemView) {
            super(itemView);
            // The avatar view is looked up once here, so binding does not search the item view
            // each time.
            avatarImage = itemView.findViewById(R.id.avatar);
        }
    }
}
