/*
 * Wraps Glide to load images into ImageViews through one application-wide context. It offers a
 * plain variant and a rounded-corner variant, and each uses a fixed drawable for both placeholder
 * and error. The first getInstance call must pass a Context; it stores that context's application
 * context and builds the shared transformation objects. Later calls may pass nothing and get the
 * same instance.
 */
package com.cyvolio.video.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.cyvolio.video.home.R;

public class ImageLoader {
    /**
     * Application context, so the singleton never holds an Activity. Every Glide call uses it,
     * which ties loads to the application lifecycle rather than to a screen.
     */
    private Context context;
    private static RoundedCornersTransformation roundedTransformation;
    private static com.bumptech.glide.load.resource.bitmap.CenterCrop centerCrop;

    private static volatile ImageLoader instance;

    private ImageLoader() {
    }

    /**
     * Only the first call needs an argument, and any contexts after the first are ignored. Calling
     * with no arguments before initialization throws IllegalArgumentException.
     */
    public static ImageLoader getInstance(Context... contexts) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    if (contexts.length > 0) {
                        instance = new ImageLoader();
                        //使用applicationContext
                        instance.context = contexts[0].getApplicationContext();
                        roundedTransformation = new RoundedCornersTransformation();
                        centerCrop = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
                    } else {
                        throw new IllegalArgumentException("ImageLoader initialization,contexts not empty");
                    }
                } else {
                    if (instance.context == null) {
                        throw new IllegalArgumentException("ImageLoader not init.\ninvoke getInstance(Context) initialization");
                    }
                }
            }
        }
        return instance;
    }

    /**
     * 清除内存占用
     */
    public final void clearMemory() {
        // Drops Glide's in-memory caches. Glide requires this call on the main thread.
        Glide.get(context).clearMemory();
    }


    /**
     * 正常图不做圆角处理
     * @param imageView
     * @param url
     */
    public final void displayImage(ImageView imageView, String url) {
        // For a null or empty url, the error drawable itself is loaded as the image instead of
        // making a network request.
        if(TextUtils.isEmpty(url)){
            Glide.with(context).load( Integer.valueOf(R.drawable.common_shape_error_img_bg))
                    .placeholder(R.drawable.common_shape_error_img_bg)
                    .error(R.drawable.common_shape_error_img_bg)
                    .into(imageView);
        }else{
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.common_shape_error_img_bg)
                    .error(R.drawable.common_shape_error_img_bg)
                    .into(imageView);
        }

    }

    /**
     * 四个角有圆角的图
     * @param imageView
     * @param url
     */
    public final void displayRoundedImage(ImageView imageView, String url) {
        // The rounded variant uses the 6corner drawables and applies roundedTransformation even to
        // the fallback image.
        if(TextUtils.isEmpty(url)){
            Glide.with(context).load( Integer.valueOf(R.drawable.common_shape_error_img_bg_6corner))
                    .placeholder(R.drawable.common_shape_error_img_bg_6corner)
                    .error(R.drawable.common_shape_error_img_bg_6corner)
                    .transform(roundedTransformation)
                    .into(imageView);
        }else{
            // Network images also cross-fade in. DiskCacheStrategy.RESOURCE stores only the
            // transformed result on disk, under a key that includes
            // RoundedCornersTransformation.updateDiskCacheKey.
            Glide.with(context)
                    .load(url)
                    .error( R.drawable.common_shape_error_img_bg_6corner )
                    .placeholder( R.drawable.common_shape_error_img_bg_6corner)
                    .transition( DrawableTransitionOptions.withCrossFade() )
                    .diskCacheStrategy( DiskCacheStrategy.RESOURCE)
                    .transform(roundedTransformation)
                    .into(imageView);
        }

    }
}
