/*
 * Builds stat events in the "android_LBS_collect" group, one static method per user action, and
 * sends each one through report. Content impressions are batched. addPendingItem queues video
 * items and also records them in shownItems, and reportContentShow sends the queue as one event of
 * joined ids and mute flags. A flush clears only the queue, while shownItems keeps growing until
 * clearShown, so callers can skip items that were already counted.
 */
package com.cyvolio.downloadprovider.publiser.stat;

import android.text.TextUtils;

import com.cyvolio.common.util.UrlEncoder;
import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;
import com.cyvolio.downloadprovider.publiser.campaign.topic.VideoFeedItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class LbsStats
{
  /**
   * Items waiting for the next content-show event; emptied by every reportContentShow that finds
   * it non-empty.
   */
  private static List<VideoFeedItem> pendingItems = new ArrayList<>();
  /**
   * Every item queued since the last clearShown; addPendingItem checks it when skipIfShown is set.
   */
  private static Set<VideoFeedItem> shownItems = new HashSet<>();

  public static void clearShown()
  {
    shownItems.clear();
  }

  /**
   * Every event in this class is sent through here to StatReporter.
   */
  private static void report(StatEvent statEvent)
  {
    StringBuilder stringBuilder = new StringBuilder("[STAT_EVENT]");
    stringBuilder.append(statEvent);
    StatReporter.report(statEvent);
  }

  public static void reportContentShow(String tabId)
  {
    // An empty queue sends no event and leaves the state unchanged.
    if (pendingItems.isEmpty())
      return;
    StringBuilder stringBuilder1 = new StringBuilder();
    StringBuilder stringBuilder2 = new StringBuilder();
    Iterator iterator = pendingItems.iterator();

    while (iterator.hasNext())
    {
      VideoFeedItem videoFeedItem = (VideoFeedItem) iterator.next();
      // Items with an empty video id add nothing to either string, so the ids and mute flags stay
      // paired by position.
      if (!TextUtils.isEmpty(videoFeedItem.videoInfo.getVideoId()))
      {
        stringBuilder1.append(videoFeedItem.videoInfo.getVideoId());
        stringBuilder1.append('_');

        // addPendingItem sets text to "0" or "1", so queued items normally carry a flag.
        if (videoFeedItem.text != null)
        {
          stringBuilder2.append(videoFeedItem.text);
          stringBuilder2.append("_");
        }

      }
    }

    // Drops the trailing separator, e.g. ids "a" and "b" give "a_b_", which becomes "a_b".
    if (stringBuilder1.length() > 0)
      stringBuilder1.deleteCharAt(-1 + stringBuilder1.length());

    if (stringBuilder2.length() > 0)
      stringBuilder2.deleteCharAt(-1 + stringBuilder2.length());
    StatEvent statEvent = StatEventFactory.create("android_LBS_collect", "LBS_collect_content_show");
    statEvent.addString("lbs_video_auto_ugc", stringBuilder1.toString());
    statEvent.addString("tabid", tabId);
    // Holds mute flags in queue order, e.g. "1_0", where "0" means the player was muted when the
    // item was queued.
    statEvent.add("is_voice", stringBuilder2.toString());
    report(statEvent);
    // The queue is cleared even if every item was skipped for an empty id.
    pendingItems.clear();
  }

  public static void reportShow(String location, String source)
  {
    StatEvent statEvent = StatEventFactory.create("android_LBS_collect", "LBS_collect_show");
    String from;
    // A null source throws NullPointerException here, because Java switches on String call
    // hashCode.
    switch (source)
    {
      case "SHORT_VIDEO_DETAIL":
        from = "videoDetail";
        break;
      case "PERSONAL_SPACE":
        from = "shortvideo_usercenter_LBS";
        break;
      case "FOLLOW_TAB":
        from = "home_followtab_LBS";
        break;
      case "HOME":
        from = "home_collect_LBS";
        break;
      case "LBS":
        from = "shortvideo_LBS_LBS";
        break;
      case "MUSIC":
        from = "shortvideo_music_LBS";
        break;
      // "TOPIC" and any unlisted source both map to the topic value.
      case "TOPIC":
      default:
        from = "shortvideo_topic_LBS";
        break;
    }
    statEvent.add("from", from);
    // Only location is URL-encoded as UTF-8; all other fields in this class are added unchanged.
    statEvent.add("location", UrlEncoder.encode(location, "UTF-8"));
    report(statEvent);
  }

  public static void reportContentClick(String movieId, String tabId, String clickId)
  {
    StatEvent statEvent = StatEventFactory.create("android_LBS_collect", "LBS_collect_content_click");
    statEvent.add("movieid", movieId);
    statEvent.add("format_type", "lbs_video_auto_ugc");
    statEvent.add("tabid", tabId);
    statEvent.add("clickid", clickId);
    report(statEvent);
  }

  /**
   * errorCode is added as a number, and the login flag reflects the state at the moment of
   * reporting.
   */
  public static void reportShareResult(String movieId, String shareTo, String result, int errorCode, String authorId, String tabId)
  {
    StatEvent statEvent = StatEventFactory.create("android_LBS_collect", "LBS_collect_share_result");
    statEvent.add("to", shareTo);
    statEvent.add("result", result);
    statEvent.add("errorcode", errorCode);
    statEvent.add("movieid", movieId);
    statEvent.add("author_id", authorId);
    statEvent.add("tabid", tabId);
    LoginHelper.getInstance();
    // The login state is read through the static isLoggedIn and sent as 1 or 0.
    statEvent.add("if_login", LoginHelper.isLoggedIn() ? 1 : 0);
    report(statEvent);
  }

  public static void reportZan(String movieId, String authorId, String tabId, String action)
  {
    StatEvent statEvent = StatEventFactory.create("android_LBS_collect", "LBS_collect_zan");
    statEvent.add("movieid", movieId);
    statEvent.add("author_id", authorId);
    statEvent.add("tabid", tabId);
    statEvent.add("action", action);
    report(statEvent);
  }

  public static void reportFollowClick(String tabId, boolean loginType)
  {
    StatEvent statEvent = StatEventFactory.create("android_LBS_collect", "LBS_collect_follow_click");
    // The boolean is sent as 1 or 0, the same as in reportFollowClickResult.
    statEvent.add("login_type", loginType ? 1 : 0);
    statEvent.add("tabid", tabId);
    report(statEvent);
  }

  public static void reportFollowClickResult(String tabId, boolean loginType, String result, String error)
  {
    StatEvent statEvent = StatEventFactory.create("android_LBS_collect", "LBS_collect_follow_click_result");
    statEvent.add("tabid", tabId);
    statEvent.add("login_type", loginType ? 1 : 0);
    statEvent.add("result", result);
    statEvent.add("error", error);
    report(statEvent);
  }

  // Queues a shown item; once five are pending they are reported together.
  public static void addPendingItem(boolean skipIfShown, VideoFeedItem item, String tabId)
  {
    // Null items and items whose resType is not 1 are ignored.
    if ((item != null) && (item.resType == 1))
    {
      // With skipIfShown false, an item that was already shown is queued again, and it can be
      // counted more than once.
      if ((!skipIfShown) || (!shownItems.contains(item)))
      {
        // The mute state is captured when the item is queued, not when the batch is sent.
        item.text = ThunderXmpPlayer.isMuted() ? "0" : "1";
        pendingItems.add(item);
        shownItems.add(item);
        // The call that brings the queue to five passes its own tabId, so that tab labels the
        // whole batch, including items queued from other tabs.
        if (pendingItems.size() >= 5)
        {
          reportContentShow(tabId);
        }
      }
    }
  }

  public static void reportDiscussClick(String movieId, String authorId, String tabId)
  {
    StatEvent statEvent = StatEventFactory.create("android_LBS_collect", "LBS_collect_discuss_click");
    statEvent.add("movieid", movieId);
    statEvent.add("author_id", authorId);
    statEvent.add("tabid", tabId);
    report(statEvent);
  }

  /**
   * Records the chosen share target; reportShareResult reports the outcome later, with the same
   * movie, author and tab fields.
   */
  public static void reportShareTo(String movieId, String authorId, String tabId, String shareTo)
  {
    StatEvent statEvent = StatEventFactory.create("android_LBS_collect", "LBS_collect_share_to");
    statEvent.add("to", shareTo);
    statEvent.add("movieid", movieId);
    statEvent.add("author_id", authorId);
    statEvent.add("tabid", tabId);
    report(statEvent);
  }
}
