package com.cyvolio.downloadprovider.homepage.album.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumPosterInfo;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumPosterItem;
import com.cyvolio.downloadprovider.homepage.album.ui.SavePictureDialog;
import com.cyvolio.downloadprovider.homepage.album.photoview.PhotoView;
import com.cyvolio.downloadprovider.interaction.like.ActionManager;
import com.cyvolio.downloadprovider.interaction.like.ActionRecord;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of an album full screen, one a page, opened at the one tapped: swipe between them,
 * zoom, tap to close, long press to save, and like the album.
 */
public class AlbumPreviewActivity extends BaseActivity {
    static AlbumInfo pendingAlbum;
    static VideoUserInfo pendingUser;

    AlbumInfo albumInfo;
    VideoUserInfo userInfo;
    View likeButton;
    TextView countView;
    PreviewStatReporter statReporter;
    private final LikeStateListener likeStateListener = new LikeStateListener(this);

    public static void start(Context context, String from, AlbumInfo albumInfo, VideoUserInfo userInfo, int position) {
        if (context == null || albumInfo == null || albumInfo.posters.isEmpty()) {
            return;
        }
        pendingAlbum = albumInfo;
        pendingUser = userInfo;
        Intent intent = new Intent(context, AlbumPreviewActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("position", position);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static boolean isAlbumMissing(AlbumPreviewActivity activity) {
        return activity.albumInfo == null || activity.isFinishing();
    }

    /** Likes the album once; false when it was liked already. */
    static boolean likeAlbum(AlbumPreviewActivity activity) {
        AlbumInfo info = activity.albumInfo;
        if (info.liked) {
            return false;
        }
        ActionRecord record = new ActionRecord(info.id, info.id, info.likeCount);
        record.type = 10;
        ActionManager.getInstance().performAction(activity, record);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_preview);
        albumInfo = pendingAlbum;
        userInfo = pendingUser == null ? new VideoUserInfo() : pendingUser;
        if (albumInfo == null) {
            finish();
            return;
        }
        String from = getIntent().getStringExtra("from");
        final int position = getIntent().getIntExtra("position", 0);
        statReporter = new PreviewStatReporter(from == null ? "" : from, albumInfo, userInfo);

        List<AlbumPosterItem> items = new ArrayList<>();
        for (AlbumPosterInfo poster : albumInfo.posters) {
            items.add(new AlbumPosterItem(poster, poster.url));
        }
        countView = (TextView) findViewById(R.id.album_image_count);
        ViewPager pager = (ViewPager) findViewById(R.id.album_viewpager);
        AlbumPreviewAdapter adapter = new AlbumPreviewAdapter2(this, items);
        adapter.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        adapter.longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (v instanceof PhotoView) {
                    new SavePictureDialog(AlbumPreviewActivity.this, ((PhotoView) v).getImagePath(), null).show();
                    statReporter.reportClick("save");
                }
                return true;
            }
        };
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showCount(index);
            }
        });
        pager.setCurrentItem(position);
        showCount(position);

        likeButton = findViewById(R.id.album_like_button);
        likeButton.setSelected(albumInfo.liked);
        likeButton.setOnClickListener(new PreviewLikeClickListener(this));
        ActionManager.getInstance().addListener(10, likeStateListener);
    }

    void showCount(int index) {
        countView.setText((index + 1) + "/" + albumInfo.posters.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActionManager.getInstance().removeListener(10, likeStateListener);
    }
}
