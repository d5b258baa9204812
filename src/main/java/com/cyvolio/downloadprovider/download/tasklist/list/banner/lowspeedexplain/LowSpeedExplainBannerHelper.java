/*
 * Process-wide singleton that decides whether the low speed explain banner may appear and tracks
 * which task currently shows it. Hides are counted in preferences as two streams, user hides and
 * automatic hides, each with its last time, and canShowBanner reads both to apply count limits and
 * waiting periods. registerTaskObserver installs a ResumeTaskObserver only while showing is
 * allowed, and that observer fills the start-time map that getResumeTaskStartTime serves. clear
 * hides any shown banner as automatic, empties the map and removes the observer.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.lowspeedexplain;

import android.app.Application;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.TaskObserver;
import com.cyvolio.downloadprovider.util.prefs.InitPrefs;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LowSpeedExplainBannerHelper
    implements Serializable
{
    static final class SingletonHolder
    {

        private static final LowSpeedExplainBannerHelper instance = new LowSpeedExplainBannerHelper();

    }


    /**
     * Starts with no shown task, marked -1, and no observer; the class lock makes the check and
     * set of sInitialized one step.
     */
    private LowSpeedExplainBannerHelper()
    {
        mCurrentShowTaskId = -1L;
        mTaskObserver = null;
        // Guards the singleton against a second construction (e.g. via reflection)
        synchronized(LowSpeedExplainBannerHelper.class)
        {
            if(sInitialized)
            {
                throw new RuntimeException("\u5355\u4F8B\u5DF2\u88AB\u7834\u574F");
            }
            sInitialized = true;
            mResumeTaskStartTimeList = new HashMap<>();
        }
    }


    public static LowSpeedExplainBannerHelper getInstance()
    {
        return SingletonHolder.instance;
    }

    /**
     * Records an automatic hide: stamps its time and adds one to the auto count, read as 0 when
     * unset, so the first hide stores 1.
     */
    private void hideBannerForAuto()
    {
        Application application = BrothersApplication.getInstance();
        InitPrefs.setLong(application, "key_low_speed_explain_banner_last_time_auto", System.currentTimeMillis());
        InitPrefs.setInt(application, "key_low_speed_explain_banner_show_count_auto", 1 + InitPrefs.getInt(application, "key_low_speed_explain_banner_show_count_auto", 0));
    }

    /**
     * Records a user hide in the manual keys the same way.
     */
    private void hideBannerForUserAction()
    {
        Application application = BrothersApplication.getInstance();
        InitPrefs.setLong(application, "key_low_speed_explain_banner_last_time", System.currentTimeMillis());
        InitPrefs.setInt(application, "key_low_speed_explain_banner_show_count", 1 + InitPrefs.getInt(application, "key_low_speed_explain_banner_show_count", 0));
        // Overwrites the auto count with 88, which is above the auto limit of 10 used in
        // canShowBanner.
        InitPrefs.setInt(application, "key_low_speed_explain_banner_show_count_auto", 88);
    }

    /**
     * Returns the singleton on deserialization, so a deserialized copy is replaced by the one
     * instance.
     */
    private Object readResolve()
    {
        return getInstance();
    }

    private void unregisterTaskObserver()
    {
        if(mTaskObserver != null)
        {
            DownloadTaskManager.getInstance().unregisterTaskObserver(mTaskObserver);
            mTaskObserver = null;
        }
    }

    /**
     * Checks rules in order. Three user hides block for good, and a user hide within the last 7
     * days blocks. Once any user hide exists, the automatic rules are skipped. With no user hide
     * recorded, ten automatic hides block, and an automatic hide within 3 days blocks. For
     * example, user count unset, auto count 2 and a last auto hide one day ago return false.
     */
    public boolean canShowBanner()
    {
        Application application = BrothersApplication.getInstance();
        int i = InitPrefs.getInt(application, "key_low_speed_explain_banner_show_count", -1);
        if(i >= 3)
            return false;
        long l = InitPrefs.getLong(application, "key_low_speed_explain_banner_last_time", -1L);
        // at least 7 days after the last manual hide
        if(l != -1L && System.currentTimeMillis() - l <= 604800000L)
            return false;
        int j = InitPrefs.getInt(application, "key_low_speed_explain_banner_show_count_auto", -1);
        if(i == -1 && j >= 10)
            return false;
        long l1 = InitPrefs.getLong(application, "key_low_speed_explain_banner_last_time_auto", -1L);
        // at least 3 days after the last automatic hide
        return i != -1 || l1 == -1L || System.currentTimeMillis() - l1 > 259200000L;
    }

    /**
     * Hides any shown banner as automatic, so clear affects only the auto count and only when a
     * task was shown.
     */
    public void clear()
    {
        (new StringBuilder("clear, hide low speed banner, mCurrentShowTaskId: ")).append(mCurrentShowTaskId);
        hideLowSpeedExplainBanner(false);
        if(mResumeTaskStartTimeList != null)
            mResumeTaskStartTimeList.clear();
        unregisterTaskObserver();
    }

    public long getCurrentShowTaskId()
    {
        return mCurrentShowTaskId;
    }

    /**
     * Returns -1 when the map is absent or holds no start time for this task id.
     */
    public long getResumeTaskStartTime(long l)
    {
        if(mResumeTaskStartTimeList == null)
            return -1L;
        if(!mResumeTaskStartTimeList.containsKey(Long.valueOf(l)))
            return -1L;
        else
            return ((Long)mResumeTaskStartTimeList.get(Long.valueOf(l))).longValue();
    }

    /**
     * true records the hide as a user action and false as automatic; both then reset the shown id
     * to -1.
     */
    public void hideLowSpeedExplainBanner(boolean flag)
    {
        StringBuilder stringbuilder = (new StringBuilder("hideLowSpeedExplainBanner, handHide: ")).append(flag).append(", mCurrentShowTaskId: ");
        stringbuilder.append(mCurrentShowTaskId);
        // With no banner shown nothing is recorded, so hiding the same banner again does not count
        // twice.
        if(mCurrentShowTaskId == -1L)
            return;
        if(flag)
            hideBannerForUserAction();
        else
            hideBannerForAuto();
        mCurrentShowTaskId = -1L;
    }

    /**
     * Does nothing when canShowBanner is false, and holds at most one observer; clear unregisters
     * it, so a later call can register again.
     */
    public void registerTaskObserver()
    {
        if(!canShowBanner())
            return;
        if(mTaskObserver == null)
        {
            mTaskObserver = new ResumeTaskObserver(this);
            DownloadTaskManager.getInstance().registerTaskObserver(mTaskObserver);
        }
    }

    /**
     * A hide is counted only after this is set, since hideLowSpeedExplainBanner ignores -1.
     */
    public void setCurrentShowTaskId(long l)
    {
        mCurrentShowTaskId = l;
    }

    /**
     * Stamps the current wall-clock time for the task id, replacing any earlier time for that
     * task.
     */
    public void setResumeTaskStartTime(long l)
    {
        if(mResumeTaskStartTimeList != null)
            mResumeTaskStartTimeList.put(Long.valueOf(l), Long.valueOf(System.currentTimeMillis()));
    }

    private static final String TAG = "LowSpeedExplainBannerHelper";
    /**
     * 0xa00000 equals 10485760, that is 10 x 1024 x 1024.
     */
    public static final long LOW_SPEED_CHECK_FILE_SIZE = 0xa00000L;
    public static final int LOW_SPEED_CHECK_START_TIME = 10000;
    /**
     * 0x19000 equals 102400, that is 100 x 1024.
     */
    public static final int LOW_SPEED_LIMIT = 0x19000;
    /**
     * Set by the first construction and never reset, so any later construction throws.
     */
    private static boolean sInitialized;
    /**
     * -1 means no banner is shown.
     */
    private long mCurrentShowTaskId;
    /**
     * Task id to the millis when ResumeTaskObserver last saw that task in status 1 or 2.
     */
    private Map<Long, Long> mResumeTaskStartTimeList;
    private TaskObserver mTaskObserver;

}
