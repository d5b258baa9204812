/*
 * Holds one user download task: its id, URL, BT details, progress counters, retry count, tag and
 * status. The constructor encodes the URL once, and getDisplayUrl and isReady read that encoded
 * copy. The getters normalize bad values: negative counters are reset to zero in the field, a null
 * tag reads as "", and BT data is hidden unless the BT source has a non-empty url.
 */
package com.cyvolio.vip.speed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashSet;

public final class SpeedTask {
    /**
	 * 用户任务Id.
	 */
	public long taskId;

    /**
	 * 用户任务url.
	 */
	public String url;
	private String encodedUrl;
    /**
	 * 用户任务hash.
	 */
	public String btHash;
    public String btName;
    /** The file name shown for the task (its title). */
    public String fileName;
    /**
	 * 已下载的字节数量.
	 */
	public long bytesDone = 0;
	/** Bytes of the task on disk now (sampled for the speed). */
	public long downloadedSize = 0;

    public String sourceUrl;

    /**
	 * 重试次数
	 */
	public int retryCount = 0;

	public String tag = "";

    public static final class TaskFile {

        public int index;
		public int size;
		public String url;

        // Name字段private，保证通过getDisplayName获取.
		private String name;

        public TaskFile(String u, int i, String n, int s) {
            name = n;
            url = u;
            index = i;
            size = s;
        }

		/**
		 * An empty url makes the name read as "", so isReady rejects a BT source that has a name
		 * but no url.
		 */
		public final String getDisplayName() {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            return name;
        }

    }

    /**
	 * 用户任务所属的bt信息，可以用getBtSourceIfValid来获取有效的值.
	 */
	public TaskFile btSource;

    public SpeedTask(long id, String url, SpeedTaskStatus status) {
        this.taskId = id;
        this.url = url;
        // Characters in the second argument stay as they are, so separators such as ':', '/', '?',
        // '&', '=' and existing '%' escapes keep the URL's structure; other characters, such as a
        // space, are percent-encoded (a space becomes %20).
        this.encodedUrl = Uri.encode(url, "-![.:/,%?&=@|]");
        this.status = status;
        this.subTaskIds = new HashSet<>(20);
    }

    public boolean cancelled = false;


    /**
	 * 上一次活跃的时间.
	 */
	public long lastActiveTime = 0L;

    /**
	 * 用户任务状态.
	 */
	public SpeedTaskStatus status;

    public final long getBytesDone() {
        // The clamp writes back to the field, so a later direct read of bytesDone also sees 0
        // instead of the negative value.
        if (bytesDone < 0) {
			bytesDone = 0;
        }
        return bytesDone;
    }

    /**
	 * 显示在UI上的url或bt://
	 */
	public final String getDisplayUrl() {
        TaskFile src = getBtSourceIfValid();
        if (src != null) {
            return "bt://" + btSource.url + "/" + btSource.index;
        }
        return encodedUrl;
    }

    public final TaskFile getBtSourceIfValid() {
        if (btSource == null || TextUtils.isEmpty(btSource.url)) {
            return null;
        }
        return btSource;
    }


    /**
	 * 用户任务信息是否ready.
	 */
	public final boolean isReady() {
        // Ready needs a positive id, a non-empty encoded URL, hash and name, and a non-negative
        // byte count. A BT source is optional, but if set it must have both a url and a name.
        return taskId > 0 && !TextUtils.isEmpty(encodedUrl) &&
				!TextUtils.isEmpty(btHash) &&
				!TextUtils.isEmpty(btName) &&
				bytesDone >= 0 &&
				(btSource == null || !TextUtils.isEmpty(btSource.getDisplayName()));

    }

    /**
	 * 用户种子任务所属的ids，只有种子任务使用.
	 * 普通任务使用时必空.
	 */
	public HashSet<Integer> subTaskIds;

    public final HashSet<Integer> getSubTaskIds() {
        // Returns null rather than an empty set, so callers must check for null even though
        // subTaskIds itself is always created.
        if (getBtSourceIfValid() == null) {
            // 没有bt源就不能有子任务，做安全处理.
			return null;
        }
        return subTaskIds;
    }

	public final int getRetryCount() {
        if (retryCount < 0) {
            retryCount = 0;
        }
        return retryCount;
    }

    public final String getTag() {
        if (TextUtils.isEmpty(tag)) {
            return "";
        }
        return tag;
    }

}
