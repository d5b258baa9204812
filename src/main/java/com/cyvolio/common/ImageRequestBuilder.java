package com.cyvolio.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;

/** The app's request manager with its shortcuts for image requests (see GlideRequests). */
public class ImageRequestBuilder extends GlideRequests {
    public ImageRequestBuilder(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode,
                               @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /** A request for a local file (an image or a video frame). */
    public RequestBuilder<Drawable> loadFile(File file) {
        return asDrawable().load(file);
    }
}
