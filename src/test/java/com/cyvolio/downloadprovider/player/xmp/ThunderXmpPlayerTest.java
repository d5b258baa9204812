package com.cyvolio.downloadprovider.player.xmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.player.xmp.ui.PlayerContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/** Job 27, the XMP player of feed and detail videos. */
@RunWith(RobolectricTestRunner.class)
public class ThunderXmpPlayerTest {
    private static final String URL = "http://static.example/v/1.mp4";

    private static BaseActivity activity() {
        ActivityController<BaseActivity> c = Robolectric.buildActivity(BaseActivity.class);
        c.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        return c.setup().get();
    }

    private static PlayerContainer container(ViewGroup layout) {
        return new PlayerContainer() {
            @Override
            public ViewGroup getContainerLayout() {
                return layout;
            }

            @Override
            public void onAttach(ThunderXmpPlayer player) {
            }

            @Override
            public void onDetach(ThunderXmpPlayer player) {
            }
        };
    }

    @Test
    public void playsAnItemInItsContainer() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(10000, 0));
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ThunderXmpPlayer.sMobilePlayAllowed = false;
        BaseActivity activity = activity();
        FrameLayout item = new FrameLayout(activity);
        activity.setContentView(item);
        ThunderXmpPlayer player = new ThunderXmpPlayer(activity);
        player.attachTo(activity, container(item));
        assertSame(item, player.playerView.getParent());

        player.playItem(new PlayItem("v1", URL, "first"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertEquals(10000, player.getDuration());
        assertEquals(1, player.getCurrentItem().playCount);
        player.stop();
        assertFalse(player.isPlaying());
    }

    @Test
    public void onMobileDataThePlayWaitsForTheUser() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(10000, 0));
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        ThunderXmpPlayer.sMobilePlayAllowed = false;
        BaseActivity activity = activity();
        FrameLayout item = new FrameLayout(activity);
        activity.setContentView(item);
        ThunderXmpPlayer player = new ThunderXmpPlayer(activity);
        player.attachTo(activity, container(item));

        player.playItem(new PlayItem("v2", URL, "second"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
        assertTrue(player.playbackController.pending);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.playbackController.pending);
        assertTrue(player.isPlaying());
    }

    @Test
    public void fullScreenMovesThePlayerToTheFullScreenContainer() {
        BaseActivity activity = activity();
        FrameLayout item = new FrameLayout(activity);
        FrameLayout full = new FrameLayout(activity);
        activity.setContentView(item);
        ThunderXmpPlayer player = new ThunderXmpPlayer(activity);
        player.attachTo(activity, container(item));
        player.setContainer(PlayerContainer.ContainerType.FULL_SCREEN, container(full));
        player.setContainer(PlayerContainer.ContainerType.NORMAL, container(item));

        player.orientationController.toggleFullScreen();
        assertTrue(player.orientationController.fullScreen);
        assertSame(full, player.playerView.getParent());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        player.orientationController.toggleFullScreen();
        assertFalse(player.orientationController.fullScreen);
        assertSame(item, player.playerView.getParent());
    }
}
