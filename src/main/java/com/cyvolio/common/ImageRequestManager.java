package com.cyvolio.common;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The request manager that Glide.with(...) hands out in this app; it is also an ImageRequestBuilder and a
 * GlideRequests, the names the app's views cast it to.
 */
public class ImageRequestManager extends ImageRequestBuilder {
    public static final RequestManagerRetriever.RequestManagerFactory FACTORY = new RequestManagerRetriever.RequestManagerFactory() {
        @NonNull
        @Override
        public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                    @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
            return new ImageRequestManager(glide, lifecycle, treeNode, context);
        }
    };

    public ImageRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode,
                               @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
