package com.cyvolio.downloadprovider.download.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.download.assistant.clipboardmonitor.ClipboardMonitor;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules the download list rests on: episode tags, sizes, progress, failure codes and copied links. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRulesTest {

    @Test
    public void episodeParsing() {
        EpisodeUtil.EpisodeInfo a = EpisodeUtil.parse("Show.S02E05.1080p.mkv");
        assertEquals(2, a.season);
        assertEquals(5, a.episode);
        EpisodeUtil.EpisodeInfo b = EpisodeUtil.parse("某剧第二季第12集.mp4");
        assertEquals("第二季", b.seasonText);
        assertEquals(12, b.episode);
        assertNull(EpisodeUtil.parse("holiday-photos.zip"));
    }

    @Test
    public void sizesAndProgress() {
        assertEquals("1023B", DownloadTimeFormatter.formatSize(1023));
        assertEquals("1.5MB", DownloadTimeFormatter.formatSize(1536 * 1024));
        assertArrayEquals(new String[]{"2", "KB"}, DownloadTimeFormatter.Holder.getInstance().format(2048));
        TaskInfo info = new TaskInfo();
        assertEquals(0d, DownloadTaskUtil.getProgress(info), 0d);
        info.mFileSize = 400;
        info.mDownloadedSize = 100;
        assertEquals(0.25d, DownloadTaskUtil.getProgress(info), 1e-9);
        info.mTaskType = DownloadManager.TaskType.MAGNET;
        assertTrue(DownloadTaskUtil.isBtTask(info));
    }

    @Test
    public void failureCodesFollowTheEngineStatus() {
        TaskInfo info = new TaskInfo();
        info.mTaskStatus = 16;
        info.mOriginalStatusCode = 404;
        assertEquals(DownloadError.FailureCode.RESOURCE_NOT_FOUND, DownloadError.getFailureCode(info));
        info.mOriginalStatusCode = 498;
        assertEquals(DownloadError.FailureCode.INSUFFICIENT_SPACE, DownloadError.getFailureCode(info));
        info.mTaskStatus = 2;
        assertNull(DownloadError.getFailureCode(info));
        assertEquals("normal", DownloadError.getErrorType(info));
        assertEquals(4, DownloadManager.translateStatus(193));
        assertEquals(8, DownloadManager.translateStatus(200));
        assertEquals(16, DownloadManager.translateStatus(500));
    }

    @Test
    public void copiedLinksAreFound() {
        assertEquals("https://dl.example/tool.apk", ClipboardMonitor.findLink("get it: https://dl.example/tool.apk now"));
        assertTrue(ClipboardMonitor.findLink("magnet:?xt=urn:btih:0123456789abcdef and more").startsWith("magnet:"));
        assertNull(ClipboardMonitor.findLink("see https://example.com/page.html"));
    }
}
