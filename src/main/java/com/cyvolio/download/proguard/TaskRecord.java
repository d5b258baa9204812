/*
 * Plain data holders for one backed-up download task and its BT or group sub-tasks, plus integer
 * constants for selection state and task type, filled by DownloadBackup and serialized field by
 * field into JSON.
 */
package com.cyvolio.download.proguard;

import java.util.List;

public class TaskRecord {

	public static class BtSubTask {
		public int index;
		public String name = "";
		public int selected;
		public long fileSize;
		public long downloadSize;
		public String gcid = "";
		public String cid = "";
		public int status;
	}

	public static class GroupSubTask {
		public String url = "";
		public String name = "";
		public int taskType;
		public long fileSize;
		public long downloadSize;
		public String gcid = "";
		public String cid = "";
		public int status;
	}

	public static class SelectionState {
		public static final int UNSELECTED = 0;
		public static final int SELECTED = 1;
	}

	/**
	 * These codes, not the TaskType ordinals, are what the backup JSON stores under task_type.
	 */
	public static class TaskTypeCode {
		public static final int TYPE_HTTP = 0;
		public static final int TYPE_ED2K = 1;
		public static final int TYPE_MAGNET = 2;
		public static final int TYPE_BT = 3;
		public static final int TYPE_GROUP = 4;
	}

	public String parentPath = "";
	public int taskType;
	public String url = "";
	public String name = "";
	public long fileSize;
	public long downloadSize;
	public String gcid = "";
	public String cid = "";
	public String infohash = "";
	public int status;
	/**
	 * Each stays null unless the task is BT or group respectively, because only the matching list
	 * is set and serialized.
	 */
	public List<TaskRecord.BtSubTask> btSubTasks;
	public List<TaskRecord.GroupSubTask> groupSubTasks;
}
