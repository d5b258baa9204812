package com.cyvolio.downloadprovider.homepage.album;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;
import com.cyvolio.downloadprovider.homepage.album.item.AlbumItemView;
import com.cyvolio.downloadprovider.homepage.album.preview.AlbumPreviewActivity;
import com.cyvolio.downloadprovider.homepage.album.preview.AlbumPreviewItem;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.user.ReportActivity;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** Job 21: an album opened from the message center (id only) is fetched and shows its author. */
@RunWith(RobolectricTestRunner.class)
public class AlbumDetailTest {

    @Test
    public void albumOpenedByIdLoadsItsAuthor() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            Activity main = host.launch(null, 8);
            AlbumInfo album = new AlbumInfo();
            album.id = "301";
            AlbumDetailActivity.start(main, "message_center", album, null, false);
            Intent started = shadowOf(main).getNextStartedActivity();
            Activity detail = host.start(started);
            TextView author = (TextView) detail.findViewById(R.id.tv_channel_title);
            HomeTestSupport.idleUntil(() -> "光影记录".contentEquals(author.getText()));
            assertEquals("光影记录", author.getText().toString());
            assertTrue(server.log.contains("GET /api-service.example/album/api/detail"));
        } finally {
            server.stop();
        }
    }

    static Activity openLink(AppHost host, String id) throws Exception {
        Activity album = host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("xunleiapp://cyvolio.com/album?id=" + id)), 8);
        ViewGroup list = (ViewGroup) album.findViewById(R.id.album_recycle_view);
        HomeTestSupport.idleUntil(() -> {
            HomeTestSupport.layout(album);
            return list.findViewById(R.id.comment_content) != null;
        });
        return album;
    }

    /** A shared album link draws the title, the pictures (which open the viewer) and the comments. */
    @Test
    public void albumLinkDrawsItsRows() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            Activity album = openLink(host, "301");
            ViewGroup list = (ViewGroup) album.findViewById(R.id.album_recycle_view);
            assertEquals("秋天的胶片", ((TextView) list.findViewById(R.id.album_title)).getText().toString());
            assertEquals("照片拍得真好", ((TextView) list.findViewById(R.id.comment_content)).getText().toString());
            ViewGroup posters = (ViewGroup) list.findViewById(R.id.album_posters);
            assertEquals(2, posters.getChildCount());
            // neither picture is tall: no 长图 mark
            assertEquals(View.GONE, posters.getChildAt(0).findViewById(R.id.long_image_icon).getVisibility());
            assertEquals(View.GONE, posters.getChildAt(1).findViewById(R.id.long_image_icon).getVisibility());
            posters.getChildAt(1).performClick();
            Intent viewer = shadowOf(album).getNextStartedActivity();
            assertEquals(AlbumPreviewActivity.class.getName(), viewer.getComponent().getClassName());
            assertEquals(1, viewer.getIntExtra("position", -1));
        } finally {
            server.stop();
        }
    }

    /** A long press on a comment row offers 删除 on one's own comment and 举报 on another's. */
    @Test
    public void ownCommentIsDeletedAndAnothersReported() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            Activity album = openLink(host, "301");
            HomeTestSupport.signIn("alice", "alice-pass");
            ViewGroup list = (ViewGroup) album.findViewById(R.id.album_recycle_view);
            List<java.util.Map<String, Object>> comments = server.table("home_comments");
            int before = comments.size();

            album.findViewById(R.id.tv_write_comment).performClick();
            Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.et_content)).setText("秋天的颜色真好看");
            input.findViewById(R.id.btn_send).performClick();
            HomeTestSupport.idleUntil(() -> {
                HomeTestSupport.layout(album);
                return HomeTestSupport.commentRow(list, "秋天的颜色真好看") != null;
            });
            assertEquals(before + 1, comments.size());

            HomeTestSupport.commentRow(list, "秋天的颜色真好看").performLongClick();
            View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertNull(HomeTestSupport.withText(menu, "举报"));
            HomeTestSupport.withText(menu, "删除").performClick();
            HomeTestSupport.idleUntil(() -> {
                HomeTestSupport.layout(album);
                return HomeTestSupport.commentRow(list, "秋天的颜色真好看") == null;
            });
            assertNull(HomeTestSupport.commentRow(list, "秋天的颜色真好看"));
            assertEquals(before, comments.size());

            HomeTestSupport.commentRow(list, "照片拍得真好").performLongClick();
            menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertNull(HomeTestSupport.withText(menu, "删除"));
            HomeTestSupport.withText(menu, "举报").performClick();
            Intent report = shadowOf(album).getNextStartedActivity();
            assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        } finally {
            HomeTestSupport.signOut();
            server.stop();
        }
    }

    /** Two comments sent before the first answer comes show once each, the newer on top. */
    @Test
    public void twoCommentsInFlightShowOnceEach() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            Activity album = openLink(host, "301");
            HomeTestSupport.signIn("alice", "alice-pass");
            ViewGroup list = (ViewGroup) album.findViewById(R.id.album_recycle_view);
            List<Map<String, Object>> comments = server.table("home_comments");
            int before = comments.size();
            album.findViewById(R.id.tv_write_comment).performClick();
            Dialog input = ShadowDialog.getLatestDialog();
            EditText text = (EditText) input.findViewById(R.id.et_content);
            text.setText("第一条");
            input.findViewById(R.id.btn_send).performClick();
            // the server stores the first; its answer waits on the main looper, which does not run here
            for (long end = System.currentTimeMillis() + 30000; comments.size() == before && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
            }
            text.setText("第二条");
            input.findViewById(R.id.btn_send).performClick();
            List<String> shown = new java.util.ArrayList<>();
            HomeTestSupport.idleUntil(() -> {
                HomeTestSupport.layout(album);
                shown.clear();
                for (int i = 0; i < list.getChildCount(); i++) {
                    View content = list.getChildAt(i).findViewById(R.id.comment_content);
                    if (content != null) {
                        shown.add(((TextView) content).getText().toString());
                    }
                }
                return shown.size() >= 3;
            });
            assertEquals("[第二条, 第一条, 照片拍得真好]", shown.toString());
        } finally {
            HomeTestSupport.signOut();
            server.stop();
        }
    }

    /** A removed album's link says the album was removed. */
    @Test
    public void removedAlbumSaysSo() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            server.table("home_albums").get(0).put("status", 4);
            AppHost host = new AppHost(null);
            Activity album = host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("xunleiapp://cyvolio.com/album?id=301")), 8);
            ErrorBlankView error = (ErrorBlankView) album.findViewById(R.id.error_layout);
            HomeTestSupport.idleUntil(() -> error.getVisibility() == View.VISIBLE);
            assertEquals("内容已删除", error.getTitleView().getText().toString());
        } finally {
            server.stop();
        }
    }

    static AlbumItemView albumCard(ViewGroup list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof AlbumItemView) {
                return (AlbumItemView) list.getChildAt(i);
            }
        }
        return null;
    }

    /** On one's own publisher page a long press deletes one's album, and its card goes. */
    @Test
    public void ownerDeletesAlbumFromPublisherPage() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            AppHost host = new AppHost(null);
            host.launch(null, 8);
            HomeTestSupport.signIn("alice", "alice-pass");
            Activity page = host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("xunleiapp://cyvolio.com/publisher?userId=100001")), 8);
            ViewGroup list = (ViewGroup) page.findViewById(R.id.history_publish_list);
            HomeTestSupport.idleUntil(() -> {
                HomeTestSupport.layout(page);
                return albumCard(list) != null;
            });
            albumCard(list).performLongClick();
            AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(menu).clickOnItem(1);
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            HomeTestSupport.idleUntil(() -> {
                HomeTestSupport.layout(page);
                return albumCard(list) == null;
            });
            assertNull(albumCard(list));
            assertEquals(4, ((Number) server.table("home_albums").get(1).get("status")).intValue());
        } finally {
            HomeTestSupport.signOut();
            server.stop();
        }
    }

    /** The resource that a poster's shown picture was made from: -1 for one that came from the host. */
    static int pictureRes(ViewGroup posters, int i) {
        return shadowOf(((ImageView) posters.getChildAt(i).findViewById(R.id.album_image_view)).getDrawable()).getCreatedFromResId();
    }

    /**
     * An album's pictures come from the picture host: a held one shows and the viewer's 保存 puts it in the gallery; one
     * the host does not hold keeps its placeholder.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void albumPicturesShowAndTheViewerSavesOne() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            ((List<Map<String, Object>>) server.table("home_albums").get(0).get("posters")).get(1)
                    .put("url", "https://static.example/album/301-9.jpg");
            AppHost host = new AppHost(null);
            Activity album = openLink(host, "301");
            ViewGroup posters = (ViewGroup) album.findViewById(R.id.album_recycle_view).findViewById(R.id.album_posters);
            HomeTestSupport.idleUntil(() -> pictureRes(posters, 0) == -1 && server.log.contains("GET /static.example/album/301-9.jpg"));
            assertEquals(-1, pictureRes(posters, 0));
            assertEquals(R.drawable.choiceness_icon_default, pictureRes(posters, 1));

            posters.getChildAt(0).performClick();
            Activity viewer = host.start(shadowOf(album).getNextStartedActivity());
            ViewGroup pager = (ViewGroup) viewer.findViewById(R.id.album_viewpager);
            HomeTestSupport.idleUntil(() -> {
                HomeTestSupport.layout(viewer);
                return pager.getChildCount() > 0 && ((AlbumPreviewItem) pager.getChildAt(0)).getPhotoView().isLongClickable();
            });
            ((AlbumPreviewItem) pager.getChildAt(0)).getPhotoView().performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.save_button).performClick();
            HomeTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals("保存成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.xl_toast_txt)).getText().toString());
            File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "thunder").listFiles();
            assertArrayEquals(Files.readAllBytes(new File(StubServer.seed(), "pictures/static.example/album/301-1.png").toPath()),
                    Files.readAllBytes(saved[0].toPath()));
        } finally {
            server.stop();
        }
    }
}
