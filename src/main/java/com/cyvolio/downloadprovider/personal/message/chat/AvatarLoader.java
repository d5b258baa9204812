package com.cyvolio.downloadprovider.personal.message.chat;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.downloadprovider.lite.R;

/**
 * Round avatars of the chat lists; the default avatar when there is no url.
 */
public final class AvatarLoader {
    private AvatarLoader() {
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.ic_default_avatar);
            return;
        }
        Glide.with(context).load(url).apply(new RequestOptions().circleCrop()
                .placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar)).into(imageView);
    }
}
