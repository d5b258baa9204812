package com.cyvolio.downloadprovider.homepage.choiceness;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.downloadprovider.lite.R;

/**
 * Loads the feed's pictures with Glide: covers with rounded corners (radius in dp, 0 for square),
 * round avatars, and pictures whose size the caller wants to know once loaded.
 */
public class ChoicenessImageLoader {

    /** Told when an image has loaded, with its size. */
    public interface LoadCallback {
        void onLoaded(int width, int height);
    }

    /** Told the size of an image once it is known. */
    public interface OnImageSizeListener {
        void onImageSize(int width, int height);
    }

    private static final ChoicenessImageLoader INSTANCE = new ChoicenessImageLoader();

    public static ChoicenessImageLoader getInstance() {
        return INSTANCE;
    }

    static boolean canLoad(ImageView view) {
        if (view == null) {
            return false;
        }
        Context context = view.getContext();
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static RequestOptions options(Context context, int placeholder, int error, int fallback, int radiusDp) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(placeholder).error(error).fallback(fallback);
        if (radiusDp > 0) {
            options = options.transforms(new CenterCrop(), new RoundedCorners(dp(context, radiusDp)));
        }
        return options;
    }

    static void load(ImageView view, String url, RequestOptions options) {
        if (!canLoad(view)) {
            return;
        }
        Glide.with(view.getContext()).load(url).apply(options).into(view);
    }

    public static void loadImage(String url, ImageView view) {
        loadImage(url, view, 0);
    }

    /** A cover with corners rounded by radiusDp. */
    public static void loadImage(String url, ImageView view, int radiusDp) {
        if (view == null) {
            return;
        }
        load(view, url, options(view.getContext(), R.drawable.choiceness_icon_default,
                R.drawable.choiceness_icon_default, R.drawable.choiceness_icon_default, radiusDp));
    }

    public static void loadImage(String url, ImageView view, int placeholder, int error, int fallback) {
        if (view == null) {
            return;
        }
        load(view, url, options(view.getContext(), placeholder, error, fallback, 0));
    }

    public void loadImage(Context context, ImageView view, String url, int placeholder, int error, int radiusDp) {
        if (view == null) {
            return;
        }
        load(view, url, options(context, placeholder, error, error, radiusDp));
    }

    /** A picture shown at its own aspect ratio; the callback gets its size once it has loaded. */
    public void loadImage(String url, ImageView view, int width, int height, LoadCallback callback) {
        if (!canLoad(view)) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(view.getContext()).load(url)
                .apply(options(view.getContext(), R.drawable.choiceness_icon_default,
                        R.drawable.choiceness_icon_default, R.drawable.choiceness_icon_default, 0));
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(new GifImageTarget(this, view, callback, view, url));
    }

    public void displayImage(String url, ImageView view, LoadCallback callback) {
        loadImage(url, view, 0, 0, callback);
    }

    public void display(String url, ImageView view, LoadCallback callback) {
        displayImage(url, view, callback);
    }

    public void loadCover(String url, ImageView view, int radiusDp) {
        loadImage(url, view, radiusDp);
    }

    public void loadPoster(Context context, ImageView view, String url, int placeholder, int error, int radiusDp) {
        loadImage(context, view, url, placeholder, error, radiusDp);
    }

    static RequestOptions avatarOptions(int placeholder, int error, int fallback) {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transform(new CircleCrop())
                .placeholder(placeholder).error(error).fallback(fallback);
    }

    /** A round avatar with the default avatar while it loads or when there is none. */
    public static void loadAvatar(String url, ImageView view) {
        loadAvatar(url, view, R.drawable.ic_default_avatar_new, R.drawable.ic_default_avatar_new,
                R.drawable.ic_default_avatar_new);
    }

    public static void loadAvatar(String url, ImageView view, int placeholder, int error, int fallback) {
        if (TextUtils.isEmpty(url) && view != null) {
            view.setImageResource(fallback);
            return;
        }
        load(view, url, avatarOptions(placeholder, error, fallback));
    }

    public void loadPortrait(String url, ImageView view, int placeholder, int error, int fallback) {
        loadAvatar(url, view, placeholder, error, fallback);
    }

    /** A small square icon, such as a publisher's or a site's. */
    public static void loadIcon(String url, ImageView view) {
        if (view == null) {
            return;
        }
        load(view, url, options(view.getContext(), R.drawable.choiceness_icon_default,
                R.drawable.choiceness_icon_default, R.drawable.choiceness_icon_default, 2));
    }
}
