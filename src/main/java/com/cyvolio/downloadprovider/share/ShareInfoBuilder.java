/*
 * Static factories that turn app models (tasks, websites, videos, cinecism entries, albums) into
 * share payloads for the share module. Each reads its share URL from AppConfig or UserUtils and
 * copies fields from the source object. The task builders also add login state from LoginHelper
 * and speed figures from DownloadTaskManager and BTSubTaskManager. The class keeps no state of its
 * own; these singletons are read at call time, so a payload reflects the login and download state
 * at the moment it is built.
 */
package com.cyvolio.downloadprovider.share;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.config.switches.UserUtils;
import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;
import com.cyvolio.downloadprovider.cooperation.data.CooperationItem;
import com.cyvolio.downloadprovider.download.cache.BTSubTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskSpeedCountInfo;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.download.util.DownloadTimeFormatter;
import com.cyvolio.downloadprovider.download.util.TaskShareHelper;
import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;
import com.cyvolio.downloadprovider.homepage.cinecism.data.CinecismInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.downloadprovidershare.dialog.CooperationShareData;
import com.cyvolio.downloadprovidershare.info.LinkShareInfo;
import com.cyvolio.downloadprovidershare.info.RedPacketShareInfo;
import com.cyvolio.downloadprovidershare.info.ShareTaskData;
import com.cyvolio.downloadprovidershare.info.SiteShareInfo;
import com.cyvolio.downloadprovidershare.info.TextShareInfo;

import java.util.Date;

public final class ShareInfoBuilder {
    /**
     * Passes the task's own title and no cooperation item or custom description, so only the
     * default description is set.
     */
    public static ShareTaskData buildTaskShare(String from, TaskInfo taskInfo) {
        return buildTaskShareDetail(from, taskInfo, null, taskInfo.mTitle, null);
    }

    public static ShareTaskData buildTaskShareDetail(String from, TaskInfo taskInfo, CooperationItem cooperationItem, String title, String description) {
        LoginHelper loginHelper = LoginHelper.getInstance();
        String shareUrl = AppConfig.getInstance().shareUrls.getTaskShareUrl();
        String defaultDescription = "邀你查看我的分享链接";
        // Invite-accelerate shares switch to the UserUtils URL and describe the file size instead;
        // a size of 0 or less gives the fixed "unknown" text rather than a formatted size.
        if ("invite_accelerate".equals(from)) {
            AppConfig.getInstance();
            shareUrl = UserUtils.getInviteAccelerateShareUrl();
            if (taskInfo.mFileSize > 0) {
                defaultDescription = "文件大小：" + DownloadTimeFormatter.formatSize(taskInfo.mFileSize);
            } else {
                defaultDescription = "文件大小：未知";
            }
        }
        String url = taskInfo.mUrl;
        String taskDownloadUrl = taskInfo.getTaskDownloadUrl();
        // A null or empty title falls back to the task title, which is also passed on separately
        // as the task's own title.
        String shareTitle = TextUtils.isEmpty(title) ? taskInfo.mTitle : title;
        long fileSize = taskInfo.mFileSize;
        long taskId = taskInfo.getTaskId();
        String appName = taskInfo.mAppName;
        String resourceGcid = taskInfo.getResourceGcid();
        String cid = taskInfo.mCID;
        String refUrl = taskInfo.mRefUrl;
        int taskType = TaskShareHelper.getShareTaskType(taskInfo);
        boolean isLogged = LoginHelper.isLogged();
        long userId = LoginHelper.getUserId();
        String nickName = loginHelper.userInfo.getNickName();
        String avatarUrl = loginHelper.userInfo.getAvatarUrl();
        boolean isVip = loginHelper.isVip();
        long downloadSpeed = taskInfo.mDownloadSpeed;
        TaskSpeedCountInfo taskSpeedInfo = DownloadTaskManager.getInstance().getTaskSpeedInfo(taskId);
        // Without speed statistics for this task id, the current download speed is used as the
        // highest speed.
        long highestSpeed = taskSpeedInfo != null ? taskSpeedInfo.mMaxSpeed : downloadSpeed;
        long durationTime = taskInfo.mDownloadDurationTime;
        // The integer division runs before the multiply, so the remainder is lost: 5500 downloaded
        // over a duration of 2000 gives 5500 / 2000 = 2, then 2000. A duration of 0 or less gives
        // 0 and avoids dividing by zero.
        long averageSpeed = durationTime > 0 ? (taskInfo.mDownloadedSize / durationTime) * 1000 : 0;
        // -1: not a BT task, -2: BT task without a known sub-task
        int btSubIndex;
        if (DownloadTaskUtil.isBtTask(taskInfo)) {
            BTSubTaskInfo subTaskInfo = BTSubTaskManager.getInstance().getSubTaskInfo(taskInfo.getTaskId());
            btSubIndex = subTaskInfo != null ? subTaskInfo.mBTRealSubIndex : -2;
        } else {
            btSubIndex = -1;
        }
        ShareTaskData shareTaskData = new ShareTaskData(from, shareUrl, taskType, shareTitle, taskInfo.mTitle, fileSize, taskId, appName, url, taskDownloadUrl, cid, resourceGcid, refUrl, isLogged, avatarUrl, isVip, nickName, highestSpeed, averageSpeed, durationTime, userId, btSubIndex);
        // Overwrites the constructor's userId with a fresh read from LoginHelper.
        shareTaskData.userId = LoginHelper.getUserId();
        // Share time is the current wall-clock time in milliseconds at build time.
        shareTaskData.shareTime = new Date().getTime();
        shareTaskData.defaultDescription = defaultDescription;
        shareTaskData.downloadedSize = taskInfo.mDownloadedSize;
        // A null or empty description leaves the field as the constructor set it, while
        // defaultDescription above is always assigned.
        if (!TextUtils.isEmpty(description)) {
            shareTaskData.description = description;
        }
        if (cooperationItem != null) {
            // The share entry takes its title and icon from the cooperation item and is tagged
            // COOPERATION; the item itself is kept alongside it.
            CooperationShareData cooperationShareData = new CooperationShareData(cooperationItem.getTitle(), cooperationItem.getAppIconUrl(), ShareOperationType.COOPERATION);
            shareTaskData.cooperationInfo = new ShareTaskData.CooperationShareInfo(cooperationShareData, cooperationItem);
        }
        return shareTaskData;
    }

    public static SiteShareInfo buildWebsiteShare(String from, WebsiteInfo websiteInfo, VideoUserInfo videoUserInfo) {
        // The website's numeric user id is passed as a string, and the nickname comes from the
        // separate videoUserInfo argument.
        return new SiteShareInfo(from, AppConfig.getInstance().shareUrls.getWebsiteShareUrl(), websiteInfo.title, websiteInfo.description, websiteInfo.iconUrl, websiteInfo.resourceId, String.valueOf(websiteInfo.userId), videoUserInfo.getNickname());
    }

    public static RedPacketShareInfo buildVideoShare(String from, BaseVideoInfo baseVideoInfo) {
        String shareUrl = AppConfig.getInstance().shareUrls.getVideoShareUrl();
        String title = baseVideoInfo.getTitle();
        String coverUrl = baseVideoInfo.getCoverUrl();
        String videoId = baseVideoInfo.getVideoId();
        String publisherId = String.valueOf(baseVideoInfo.getPublisherId());
        RedPacketShareInfo redPacketShareInfo = new RedPacketShareInfo(from, shareUrl, coverUrl, title, videoId, publisherId);
        LoginHelper.getInstance();
        // After construction, the title field is assigned the logged-in user id as text.
        redPacketShareInfo.title = String.valueOf(LoginHelper.getUserId());
        return redPacketShareInfo;
    }

    public static LinkShareInfo buildCinecismShare(String from, CinecismInfo cinecismInfo) {
        // The share title is the cinecism title with a fixed bracketed prefix, and the cinecism id
        // is passed with it.
        LinkShareInfo linkShareInfo = new LinkShareInfo(from, AppConfig.getInstance().generalConfig.getCinecismShareUrl(), "【迅雷电影】" + cinecismInfo.title, cinecismInfo.id);
        linkShareInfo.imageUrl = cinecismInfo.coverUrl;
        // The summary becomes the default description text.
        linkShareInfo.defaultDescription = cinecismInfo.summary;
        return linkShareInfo;
    }

    public static TextShareInfo buildAlbumShare(String from, AlbumInfo albumInfo, String userName) {
        String title;
        AppConfig.getInstance();
        String shareUrl = UserUtils.getAlbumShareUrl();
        // A null or empty album title is replaced by the user name followed by a fixed suffix.
        if (TextUtils.isEmpty(albumInfo.title)) {
            title = userName + "的精彩图文";
        } else {
            title = albumInfo.title;
        }
        TextShareInfo textShareInfo = new TextShareInfo(from, shareUrl, title, albumInfo.id);
        // Throws when the album has no posters; the cover is always the first poster.
        textShareInfo.imageUrl = albumInfo.posters.get(0).url;
        return textShareInfo;
    }
}
