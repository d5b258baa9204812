/*
 * Shows a full-screen image preview for a cinecism. The static start method builds the image list
 * from a CinecismInfo and launches the activity, and onCreate reads those extras back, wraps each
 * URL in an AlbumPosterItem and shows them in a ViewPager. Taps, long presses, page changes and
 * touches go to helper listeners that receive this activity and can reach its package-visible
 * fields downX, imageList, position and info. The page counter is kept current through
 * updatePageIndicator, and finish leaves with a zoom-out animation.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.cyvolio.common.R;
import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumPosterInfo;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumPosterItem;
import com.cyvolio.downloadprovider.homepage.album.preview.AlbumPreviewAdapter;
import com.cyvolio.downloadprovider.homepage.album.preview.AlbumPreviewAdapter2;
import com.cyvolio.downloadprovider.homepage.cinecism.CinecismDetailActivity;
import com.cyvolio.downloadprovider.homepage.cinecism.data.CinecismInfo;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovider.util.StatusBarUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class SimplePreviewActivity extends BaseActivity {
    private static final String TAG = "SimplePreviewActivity";
    /**
     * The field is static, so the 400 ms guard is shared by every caller and context rather than
     * kept per screen.
     */
    private static long lastStartTime = 0;
    private TextView countView;
    /**
     * Opens the preview; a second call within 400 ms of the last one is dropped, so a double tap
     * opens one screen. actionFrom 4 shows the whole list info.imageUrls, 3 shows only info.coverUrl, and any
     * other value opens nothing.
     */
    public static void start(Context context, String from, int actionFrom, @NonNull CinecismInfo info, int currentIndex) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastStartTime < 400) {
            return;
        }
        // The time is recorded before the list is checked, so a call that opens nothing still
        // blocks any further call for the next 400 ms.
        lastStartTime = currentTime;
        ArrayList<String> imageList = new ArrayList<>();
        if (4 == actionFrom) {
            imageList.addAll(info.imageUrls);
        } else if (3 == actionFrom) {
            imageList.add(info.coverUrl);
        }
        // An empty result, whether from an empty info.imageUrls or an unhandled actionFrom, starts
        // nothing.
        if (!imageList.isEmpty()) {
            Intent intent = new Intent(context, SimplePreviewActivity.class);
            intent.putExtra("from", from);
            intent.putExtra("position", currentIndex);
            intent.putStringArrayListExtra("image_list", imageList);
            // The whole CinecismInfo travels as a Parcelable. onCreate reads it back into info,
            // which openCinecismDetail then passes on.
            intent.putExtra("parcel", info);
            context.startActivity(intent);
        }
    }

    // 打开影评详情页并上报
    static void openCinecismDetail(SimplePreviewActivity activity) {
        // The method is static and takes the activity, so a listener holding only the activity can
        // call it. info must already have been set by onCreate.
        CinecismDetailActivity.start(activity, "filmlib_tab_pic_view", activity.info, null, false);
        CinecismReport.reportPicViewDetailClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cyvolio.downloadprovider.lite.R.layout.activity_simple_preview);
        Intent intent = getIntent();
        // Without an intent, imageList keeps its empty initial list and info stays null, so the
        // pager has no pages and the counter reads "1/0".
        if (intent != null) {
            from = intent.getStringExtra("from");
            imageList = intent.getStringArrayListExtra("image_list");
            position = intent.getIntExtra("position", 0);
            info = intent.getParcelableExtra("parcel");
        }
        countView = findViewById(com.cyvolio.downloadprovider.lite.R.id.album_image_count);
        // With a translucent status bar the layout extends under it, so the counter's top margin
        // grows by the status bar height to keep it below the bar.
        if (StatusBarUtil.isTranslucentStatusBar(this)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) countView.getLayoutParams();
            layoutParams.topMargin += ScreenUtil.getStatusBarHeight();
        }

        ViewPager viewPager = findViewById(com.cyvolio.downloadprovider.lite.R.id.album_viewpager);
        // 从 imageList 拷贝数据创建新数据
        List<AlbumPosterItem> modelList = new ArrayList<>();
        // Each URL becomes an AlbumPosterInfo holding only imageUrl, and the same URL is given as
        // the item's second argument. No other poster fields are set.
        for (String path : imageList) {
            AlbumPosterInfo posterInfo = new AlbumPosterInfo();
            posterInfo.imageUrl = path;
            AlbumPosterItem item = new AlbumPosterItem(posterInfo, posterInfo.imageUrl);
            modelList.add(item);
        }
        AlbumPreviewAdapter adapter = new AlbumPreviewAdapter2(this, modelList);
        viewPager.setAdapter(adapter);
        adapter.clickListener = new BackClickListener(this);
        adapter.longClickListener = new PhotoLongClickListener(this);

        viewPager.addOnPageChangeListener(new PreviewPageChangeListener(this));
        viewPager.setOnTouchListener(new PreviewTouchListener(this));
        // The counter is also set directly, which covers position 0: there the pager does not
        // change page, so no page-change event arrives.
        viewPager.setCurrentItem(position);
        updatePageIndicator(position);
    }

    float downX;
    private String from;
    List<String> imageList = new ArrayList<>();
    int position;
    CinecismInfo info;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records where each touch begins before any child sees the event, so the touch listeners
        // can compare later positions against downX.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to ShareManager, with this activity as the context.
        ShareManager.getInstance().onShareResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // This runs right after super.finish so it applies to this exit: 0 gives the screen
        // underneath no enter animation, and the preview leaves with zoom_out.
        overridePendingTransition(0, R.anim.zoom_out);
    }


    /**
     * Writes the counter as "index/count": for 3 images on the first page it shows "1/3".
     */
    final void updatePageIndicator(int position) {
        if (countView != null) {
            countView.setText(MessageFormat.format("{0}/{1}", position + 1, imageList.size()));
        }
    }
}
