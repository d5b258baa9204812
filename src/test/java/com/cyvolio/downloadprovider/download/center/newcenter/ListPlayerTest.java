package com.cyvolio.downloadprovider.download.center.newcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cyvolio.common.androidutil.NetworkHelper;
import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.download.center.newcenter.playable.bigcard.DLBigCardPlayerContainerView;
import com.cyvolio.downloadprovider.download.player.playable.PlayableController;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.personal.playrecord.PlayRecordStore;
import com.cyvolio.downloadprovider.vodnew.VodPlayerActivityNew;
import com.cyvolio.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Map;

/**
 * The list player of the download center (on in the remote settings): its switch in the top bar
 * turns auto play on, and a finished video then plays in its own card, also while another task
 * downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class ListPlayerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void withTheSwitchOnAFinishedVideoPlaysInItsCard() throws Exception {
        SpeedUpSupport app = new SpeedUpSupport();
        try {
            SpeedUpSupport.onWifiWithMedia();
            Map<String, Object> settings = (Map<String, Object>) app.server.object("configuration").get("settings");
            ((Map<String, Object>) settings.get("misc")).put("is_dl_player_open", true);
            app.launch();
            View cardMode = app.center.topBar.cardModeIcon;
            assertEquals(View.VISIBLE, cardMode.getVisibility());
            cardMode.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(app.main.getString(R.string.dl_player_close_title),
                    ((TextView) dialog.findViewById(com.cyvolio.common.R.id.dlg_title)).getText().toString());
            dialog.findViewById(com.cyvolio.common.R.id.dlg_confirm_btn).performClick();
            assertTrue(PlayableController.isPlayerOpen());

            long id = app.download("https://dl.example/sample.mp4", 8);
            SpeedUpSupport.until(() -> app.card(1, id).itemView.findViewById(R.id.dl_task_player_contain).getVisibility() == View.VISIBLE);
            DLBigCardPlayerContainerView player = (DLBigCardPlayerContainerView) app.card(1, id).itemView.findViewById(R.id.dl_task_player_contain);
            assertEquals(View.VISIBLE, player.getVisibility());

            long slow = app.download(app.slowFile("slow.bin", 20000000L, 150000L), DownloadManager.STATUS_RUNNING);
            player.playButton.performClick();
            PlayableController controller = app.center.playableController;
            assertNotNull(controller);
            assertTrue(controller.isPlayingTask(app.task(id)));
            assertEquals(player, controller.listener);
            assertNotNull(player.getPlayerView());
            SpeedUpSupport.until(controller::isVodPlaying);
            assertTrue(controller.isVodPlaying());
            // the list follows the other task's download for some rounds, and the video plays on
            long done = app.task(slow).mDownloadedSize;
            AppHost.waitUntil(() -> { AppHost.advance(100); return app.task(slow).mDownloadedSize > done + 300000; }, 60000);
            assertTrue(controller.isVodPlaying() && controller.isPlayingTask(app.task(id)));
        } finally {
            app.server.stop();
        }
    }

    /** A's play, paused at 4 s, goes on with A's button; B's play plays B from 0; each record keeps its own position. */
    @Test
    public void aCardPlayedWhileAnotherIsPausedPlaysItsOwnVideo() throws Exception {
        SpeedUpSupport app = new SpeedUpSupport();
        try {
            long[] ids = launchWithTwoFinishedVideos(app);
            long a = ids[0], b = ids[1];
            DLBigCardPlayerContainerView playerA = (DLBigCardPlayerContainerView) app.card(1, a).itemView.findViewById(R.id.dl_task_player_contain);
            DLBigCardPlayerContainerView playerB = (DLBigCardPlayerContainerView) app.card(1, b).itemView.findViewById(R.id.dl_task_player_contain);
            PlayableController controller = app.center.playableController;
            String fileA = app.task(a).mLocalFileName;
            String fileB = app.task(b).mLocalFileName;

            playerA.playButton.performClick();
            SpeedUpSupport.until(controller::isVodPlaying);
            AppHost.advance(4000);
            playerA.playButton.performClick();
            playerA.playButton.performClick();
            assertTrue("A goes on at " + controller.vodPlayer.getPosition(), controller.isVodPlaying() && controller.vodPlayer.getPosition() >= 4000);
            playerA.playButton.performClick();
            SpeedUpSupport.until(() -> PlayRecordStore.getInstance().queryRecord(fileA) != null);
            long playedA = PlayRecordStore.getInstance().queryRecord(fileA).playedTime;
            assertTrue("A paused at " + playedA, playedA >= 4000 && playedA < 5000);

            playerB.playButton.performClick();
            SpeedUpSupport.until(controller::isVodPlaying);
            assertEquals(playerB, controller.listener);
            assertEquals(fileB, controller.vodPlayer.player.getCurrentItem().playUrl);
            assertTrue("B starts at " + controller.vodPlayer.getPosition(), controller.vodPlayer.getPosition() < 1000);
            AppHost.advance(2000);
            playerB.playButton.performClick();
            SpeedUpSupport.until(() -> PlayRecordStore.getInstance().queryRecord(fileB) != null);
            long playedB = PlayRecordStore.getInstance().queryRecord(fileB).playedTime;
            assertTrue("B paused at " + playedB, playedB >= 2000 && playedB < 3000);
            assertEquals(playedA, PlayRecordStore.getInstance().queryRecord(fileA).playedTime);
        } finally {
            app.server.stop();
        }
    }

    /** With A paused at 4 s, B's play after B's file went plays B's link from 0; A's button goes on with A; each record keeps its own. */
    @Test
    public void aCardWhoseFileIsGonePlaysItsOwnVideoWhileAnotherIsPaused() throws Exception {
        SpeedUpSupport app = new SpeedUpSupport();
        try {
            long[] ids = launchWithTwoFinishedVideos(app);
            long a = ids[0], b = ids[1];
            PlayableController controller = app.center.playableController;
            String fileA = app.task(a).mLocalFileName;
            long playedA = playAndPause(app, a, 4000);

            String fileB = app.task(b).mLocalFileName;
            assertTrue(new File(fileB).delete());
            leaveAndComeBack(app);
            assertEquals(8, app.task(b).getTaskStatus());
            DLBigCardPlayerContainerView playerB = (DLBigCardPlayerContainerView) app.card(1, b).itemView.findViewById(R.id.dl_task_player_contain);
            playerB.playButton.performClick();
            SpeedUpSupport.until(controller::isVodPlaying);
            assertEquals("https://dl.example/clip.mp4", controller.vodPlayer.player.getCurrentItem().playUrl);
            assertTrue("B starts at " + controller.vodPlayer.getPosition(), controller.vodPlayer.getPosition() < 1000);
            AppHost.advance(2000);
            playerB.playButton.performClick();
            SpeedUpSupport.until(() -> PlayRecordStore.getInstance().queryRecord(fileB) != null);
            long playedB = PlayRecordStore.getInstance().queryRecord(fileB).playedTime;
            assertTrue("B paused at " + playedB, playedB >= 2000 && playedB < 3000);
            assertEquals(playedA, PlayRecordStore.getInstance().queryRecord(fileA).playedTime);
            ((DLBigCardPlayerContainerView) app.card(1, a).itemView.findViewById(R.id.dl_task_player_contain)).playButton.performClick();
            SpeedUpSupport.until(controller::isVodPlaying);
            assertEquals(fileA, controller.vodPlayer.player.getCurrentItem().playUrl);
            assertTrue("A goes on at " + controller.vodPlayer.getPosition(), controller.vodPlayer.getPosition() >= playedA);
        } finally {
            app.server.stop();
        }
    }

    /** A played to 4 s and paused, B played, A's file then gone: A's play plays A's link from where A stopped. */
    @Test
    public void aCardWhoseFileIsGoneGoesOnWhereItStopped() throws Exception {
        SpeedUpSupport app = new SpeedUpSupport();
        try {
            long[] ids = launchWithTwoFinishedVideos(app);
            long a = ids[0], b = ids[1];
            PlayableController controller = app.center.playableController;
            String fileA = app.task(a).mLocalFileName;
            long playedA = playAndPause(app, a, 4000);
            ((DLBigCardPlayerContainerView) app.card(1, b).itemView.findViewById(R.id.dl_task_player_contain)).playButton.performClick();
            SpeedUpSupport.until(controller::isVodPlaying);

            assertTrue(new File(fileA).delete());
            leaveAndComeBack(app);
            ((DLBigCardPlayerContainerView) app.card(1, a).itemView.findViewById(R.id.dl_task_player_contain)).playButton.performClick();
            SpeedUpSupport.until(controller::isVodPlaying);
            assertEquals("https://dl.example/sample.mp4", controller.vodPlayer.player.getCurrentItem().playUrl);
            assertTrue("A goes on at " + controller.vodPlayer.getPosition() + ", stopped at " + playedA,
                    playedA >= 4000 && controller.vodPlayer.getPosition() >= playedA);
        } finally {
            app.server.stop();
        }
    }

    /** On mobile data, both files gone: A paused at 3 s, B at 8 s; 取消 on A's next question keeps each record; A then goes on at its own, and B at its own. */
    @Test
    public void cancellingTheMobileDataQuestionKeepsEachCardsRecord() throws Exception {
        SpeedUpSupport app = new SpeedUpSupport();
        try {
            long[] ids = launchWithTwoFinishedVideos(app);
            long a = ids[0], b = ids[1];
            String fileA = app.task(a).mLocalFileName;
            String fileB = app.task(b).mLocalFileName;
            assertTrue(new File(fileA).delete() && new File(fileB).delete());
            leaveAndComeBack(app);
            ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
            long playedA = playAndPause(app, a, 3000);
            long playedB = playAndPause(app, b, 8000);
            assertTrue("A " + playedA + ", B " + playedB, playedA >= 3000 && playedA < 4000 && playedB >= 8000);

            ((DLBigCardPlayerContainerView) app.card(1, a).itemView.findViewById(R.id.dl_task_player_contain)).playButton.performClick();
            ShadowDialog.getLatestDialog().findViewById(com.cyvolio.common.R.id.dlg_cancel_btn).performClick();
            AppHost.idle();
            assertEquals(playedA, PlayRecordStore.getInstance().queryRecord(fileA).playedTime);
            assertEquals(playedB, PlayRecordStore.getInstance().queryRecord(fileB).playedTime);
            PlayableController controller = app.center.playableController;
            ((DLBigCardPlayerContainerView) app.card(1, a).itemView.findViewById(R.id.dl_task_player_contain)).playButton.performClick();
            ShadowDialog.getLatestDialog().findViewById(com.cyvolio.common.R.id.dlg_confirm_btn).performClick();
            SpeedUpSupport.until(controller::isVodPlaying);
            assertTrue("A goes on at " + controller.vodPlayer.getPosition(), controller.isVodPlaying()
                    && controller.vodPlayer.getPosition() >= playedA && controller.vodPlayer.getPosition() < playedB);
            ((DLBigCardPlayerContainerView) app.card(1, b).itemView.findViewById(R.id.dl_task_player_contain)).playButton.performClick();
            ShadowDialog.getLatestDialog().findViewById(com.cyvolio.common.R.id.dlg_confirm_btn).performClick();
            SpeedUpSupport.until(() -> controller.isPlayingTask(app.task(b)) && controller.isVodPlaying());
            assertTrue("B goes on at " + controller.vodPlayer.getPosition(), controller.vodPlayer.getPosition() >= playedB);
        } finally {
            app.server.stop();
        }
    }

    /** C plays in its card; a tap on B's video opens B's full player: C is paused and its card shows play, also back on the page; another main tab pauses it too. */
    @Test
    public void anotherScreenPausesTheListPlayer() throws Exception {
        SpeedUpSupport app = new SpeedUpSupport();
        try {
            long[] ids = launchWithTwoFinishedVideos(app);
            long c = ids[0], b = ids[1];
            DLBigCardPlayerContainerView playerC = (DLBigCardPlayerContainerView) app.card(1, c).itemView.findViewById(R.id.dl_task_player_contain);
            PlayableController controller = app.center.playableController;
            playerC.playButton.performClick();
            SpeedUpSupport.until(controller::isVodPlaying);

            app.card(1, b).itemView.findViewById(R.id.dl_task_player_contain).performClick();
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            instrumentation.callActivityOnPause(app.main);
            Activity full = PersonalTestSupport.open(app.host, app.main);
            assertTrue(full instanceof VodPlayerActivityNew);
            AppHost.advance(1000);
            assertFalse(controller.isVodPlaying());
            assertEquals(R.drawable.dl_player_play, shadowOf(playerC.playButton.getDrawable()).getCreatedFromResId());

            instrumentation.callActivityOnPause(full);
            instrumentation.callActivityOnResume(app.main);
            AppHost.advance(1000);
            assertFalse(controller.isVodPlaying());
            assertEquals(R.drawable.dl_player_play, shadowOf(playerC.playButton.getDrawable()).getCreatedFromResId());
            playerC.playButton.performClick();
            SpeedUpSupport.until(controller::isVodPlaying);
            ((MainTabActivity) app.main).switchTab("user", null);
            AppHost.advance(1000);
            assertFalse(controller.isVodPlaying());
        } finally {
            app.server.stop();
        }
    }

    /** A playing card shows its pause and mute buttons; its button pauses (showing play) and goes on; after another main tab the paused card shows play and goes on where it was. */
    @Test
    public void aCardShowsItsPlayAndPauseButton() throws Exception {
        SpeedUpSupport app = new SpeedUpSupport();
        try {
            long c = launchWithTwoFinishedVideos(app)[0];
            DLBigCardPlayerContainerView playerC = (DLBigCardPlayerContainerView) app.card(1, c).itemView.findViewById(R.id.dl_task_player_contain);
            PlayableController controller = app.center.playableController;
            playerC.playButton.performClick();
            SpeedUpSupport.until(controller::isVodPlaying);
            assertShows(playerC, R.drawable.dl_player_pause);
            assertEquals(View.VISIBLE, playerC.findViewById(R.id.player_mute).getVisibility());
            playerC.playButton.performClick();
            assertTrue(controller.vodPlayer.isPaused());
            assertShows(playerC, R.drawable.dl_player_play);
            playerC.playButton.performClick();
            SpeedUpSupport.until(controller::isVodPlaying);
            assertShows(playerC, R.drawable.dl_player_pause);

            AppHost.advance(2000);
            ((MainTabActivity) app.main).switchTab("user", null);
            AppHost.idle();
            int at = controller.vodPlayer.getPosition();
            ((MainTabActivity) app.main).switchTab("thunder", null);
            AppHost.idle();
            playerC = (DLBigCardPlayerContainerView) app.card(1, c).itemView.findViewById(R.id.dl_task_player_contain);
            assertShows(playerC, R.drawable.dl_player_play);
            playerC.playButton.performClick();
            SpeedUpSupport.until(controller::isVodPlaying);
            assertTrue("goes on at " + controller.vodPlayer.getPosition() + ", left at " + at, at >= 2000 && controller.vodPlayer.getPosition() >= at);
            assertShows(playerC, R.drawable.dl_player_pause);
        } finally {
            app.server.stop();
        }
    }

    /** List player on, switched on in the top bar; sample.mp4 and clip.mp4 downloaded from the loopback host and shown on the finished list. */
    @SuppressWarnings("unchecked")
    private static long[] launchWithTwoFinishedVideos(SpeedUpSupport app) throws Exception {
        SpeedUpSupport.onWifiWithMedia();
        Map<String, Object> settings = (Map<String, Object>) app.server.object("configuration").get("settings");
        ((Map<String, Object>) settings.get("misc")).put("is_dl_player_open", true);
        app.server.table("download_files").add(StubServer.map("name", "clip.mp4", "size", 200000, "text", "clip "));
        app.launch();
        app.center.topBar.cardModeIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.cyvolio.common.R.id.dlg_confirm_btn).performClick();
        long a = app.download("https://dl.example/sample.mp4", 8);
        long b = app.download("https://dl.example/clip.mp4", 8);
        SpeedUpSupport.until(() -> app.card(1, a) != null && app.card(1, b) != null);
        return new long[] {a, b};
    }

    /** Plays the task's card for ms (on mobile data 继续下载 on the question) and pauses it: where its play record stopped. */
    private static long playAndPause(SpeedUpSupport app, long id, long ms) throws Exception {
        String file = app.task(id).mLocalFileName;
        DLBigCardPlayerContainerView player = (DLBigCardPlayerContainerView) app.card(1, id).itemView.findViewById(R.id.dl_task_player_contain);
        player.playButton.performClick();
        if (NetworkHelper.isMobileNetwork()) {
            ShadowDialog.getLatestDialog().findViewById(com.cyvolio.common.R.id.dlg_confirm_btn).performClick();
        }
        SpeedUpSupport.until(app.center.playableController::isVodPlaying);
        AppHost.advance(ms);
        player.playButton.performClick();
        SpeedUpSupport.until(() -> PlayRecordStore.getInstance().queryRecord(file) != null);
        return PlayRecordStore.getInstance().queryRecord(file).playedTime;
    }

    /** Another main tab, then the download tab again. */
    private static void leaveAndComeBack(SpeedUpSupport app) {
        ((MainTabActivity) app.main).switchTab("user", null);
        AppHost.idle();
        ((MainTabActivity) app.main).switchTab("thunder", null);
        AppHost.idle();
    }

    /** The card's centre button is shown, with icon. */
    private static void assertShows(DLBigCardPlayerContainerView player, int icon) {
        assertEquals(View.VISIBLE, player.playButton.getVisibility());
        assertEquals(icon, shadowOf(player.playButton.getDrawable()).getCreatedFromResId());
    }
}
