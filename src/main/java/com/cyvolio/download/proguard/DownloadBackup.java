/*
 * Exports download tasks to a JSON backup file. backup walks a map of task id to parent path. For
 * each id, backupTask queries the DownloadManager, reads the task type column and passes the
 * cursor to a per-type reader. That reader fills a TaskRecord and appends it to the shared records
 * list; the BT and group readers also query their sub-task rows through the ContentResolver. Once
 * every id is read, writeBackupFile turns the whole list into one JSON document through taskToJson
 * and hands it to BackupFileWriter. Read and write failures surface as BackupException.
 */
package com.cyvolio.download.proguard;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.download.backups.BackupException;
import com.cyvolio.download.backups.IBackupInterface;
import com.cyvolio.download.proguard.TaskRecord.SelectionState;
import com.cyvolio.download.proguard.TaskRecord.TaskTypeCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadBackup implements IBackupInterface {
	private DownloadManager downloadManager = null;
	/**
	 * Collects every record read since construction, and writeBackupFile serializes the whole
	 * list, so backupTask must fill it before the write.
	 */
	private ArrayList<TaskRecord> records = new ArrayList<TaskRecord>();

	/**
	 * The manager supplies the task query, the content resolver and the sub-task URIs used by
	 * every read step.
	 */
	public DownloadBackup(DownloadManager manager) {
		this.downloadManager = manager;
	}

	@Override
	public int backup(Map<Long, String> taskPathMap, String fileDir)
			throws BackupException {
		// An empty map returns 0 without writing any file.
		if (taskPathMap.isEmpty()) {
			return 0;
		}

		Set<Map.Entry<Long, String>> set = taskPathMap.entrySet();
		Iterator<Map.Entry<Long, String>> iterator = set.iterator();

		// A BackupException from any task ends the loop and propagates, so no file is written for
		// that call.
		while (iterator.hasNext()) {
			Map.Entry<Long, String> entry = iterator.next();
			backupTask(entry.getKey(), entry.getValue());
		}
		// Runs only after all tasks are read, since it serializes the records list in one pass.
		writeBackupFile(fileDir);
		return 0;
	}

	// Statuses 8 and 200 map to 0, every other status to 1
	private int statusToState(int status) {
		if (status == 8
				|| status == 200) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * HTTP and FTP share TYPE_HTTP, so FTP tasks are backed up like HTTP ones; any other type
	 * yields -1, which backupTask routes to its default branch.
	 */
	private int taskTypeToCode(DownloadManager.TaskType taskType) {
		if (taskType == DownloadManager.TaskType.HTTP
				|| taskType == DownloadManager.TaskType.FTP) {
			return TaskTypeCode.TYPE_HTTP;

		} else if (taskType == DownloadManager.TaskType.MAGNET) {
			return TaskTypeCode.TYPE_MAGNET;

		} else if (taskType == DownloadManager.TaskType.BT) {
			return TaskTypeCode.TYPE_BT;

		} else if (taskType == DownloadManager.TaskType.ED2K) {
			return TaskTypeCode.TYPE_ED2K;

		} else if (taskType == DownloadManager.TaskType.GROUP) {
			return TaskTypeCode.TYPE_GROUP;
		}
		return -1;
	}

	private String extractFileName(String url) {
		Uri uri = Uri.parse(url);

		return uri.getLastPathSegment();
	}

	/**
	 * A JSONException stops the loop and returns the objects added so far, and the caller still
	 * attaches that array.
	 */
	private JSONArray btSubTasksToJson(List<TaskRecord.BtSubTask> subTasks) {
		JSONArray array = new JSONArray();
		try {
			for (TaskRecord.BtSubTask subTask : subTasks) {
				JSONObject object = new JSONObject();
				object.put("index", subTask.index);
				object.put("name", subTask.name);
				object.put("selected", subTask.selected);
				object.put("file_size", subTask.fileSize);
				object.put("download_size", subTask.downloadSize);
				object.put("gcid", subTask.gcid);
				object.put("cid", subTask.cid);
				object.put("status", subTask.status);

				array.put(object);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}

	private JSONArray groupSubTasksToJson(
			List<TaskRecord.GroupSubTask> subTasks) {
		JSONArray array = new JSONArray();
		try {
			for (TaskRecord.GroupSubTask subTask : subTasks) {
				JSONObject object = new JSONObject();
				object.put("url", subTask.url);
				object.put("name", subTask.name);
				object.put("task_type", subTask.taskType);
				object.put("file_size", subTask.fileSize);
				object.put("download_size", subTask.downloadSize);
				object.put("gcid", subTask.gcid);
				object.put("cid", subTask.cid);
				object.put("status", subTask.status);

				array.put(object);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}

	/**
	 * Fields are written under fixed keys. org.json drops a key when put receives a null value, so
	 * a null column read from the cursor leaves that key out. A JSONException returns whatever was
	 * put before it.
	 */
	private JSONObject taskToJson(TaskRecord record) {
		JSONObject root = new JSONObject();
		try {
			root.put("parent_path", record.parentPath);
			root.put("task_type", record.taskType);
			root.put("url", record.url);
			root.put("name", record.name);
			root.put("file_size", record.fileSize);
			root.put("download_size", record.downloadSize);
			root.put("gcid", record.gcid);
			root.put("cid", record.cid);
			root.put("infohash", record.infohash);
			root.put("status", record.status);

			// Only BT and group records carry a sub-task array; HTTP, magnet and ED2K records stop
			// at the common fields.
			switch (record.taskType) {
			case TaskTypeCode.TYPE_HTTP:
				break;

			case TaskTypeCode.TYPE_MAGNET:
				break;

			case TaskTypeCode.TYPE_ED2K:
				break;

			case TaskTypeCode.TYPE_BT:
				root.put("bt_subtask", btSubTasksToJson(record.btSubTasks));
				break;

			case TaskTypeCode.TYPE_GROUP:
				root.put("group_subtask",
						groupSubTasksToJson(record.groupSubTasks));
				break;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return root;
	}

	private void loadBtSubTasks(long parentId, TaskRecord record) {
		// Assigned before the query so a null cursor still leaves an empty list, which
		// btSubTasksToJson writes as an empty array.
		record.btSubTasks = new ArrayList<TaskRecord.BtSubTask>();
		ContentResolver resolver = downloadManager.getContext()
				.getContentResolver();
		Uri uri = downloadManager.getBtSubTaskUri();
		String selection = "bt_parent_id=?";
		String[] selectionArgs = new String[] { String.valueOf(parentId) };
		Cursor cursor = resolver.query(uri, null, selection, selectionArgs,
				null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					TaskRecord.BtSubTask subTask = new TaskRecord.BtSubTask();
					subTask.index = cursor.getInt(cursor
							.getColumnIndex("bt_sub_index"));
					subTask.name = cursor.getString(cursor
							.getColumnIndex("title"));
					// Every sub-task is written as selected; no selection column is read.
					subTask.selected = SelectionState.SELECTED;
					subTask.fileSize = cursor.getLong(cursor
							.getColumnIndex("total_bytes"));
					subTask.downloadSize = cursor
							.getLong(cursor
									.getColumnIndex("current_bytes"));
					subTask.gcid = cursor.getString(cursor
							.getColumnIndex("gcid"));
					subTask.cid = cursor.getString(cursor
							.getColumnIndex("cid"));
					subTask.status = statusToState(cursor.getInt(cursor
							.getColumnIndex("status")));
					record.btSubTasks.add(subTask);
				}
			} finally {
				cursor.close();
			}
		}
	}

	private void loadGroupSubTasks(long parentId, TaskRecord record) {
		record.groupSubTasks = new ArrayList<TaskRecord.GroupSubTask>();
		ContentResolver resolver = downloadManager.getContext()
				.getContentResolver();
		// Sub-tasks come from a per-group URI, so no selection clause is needed, unlike the BT
		// query.
		Uri uri = downloadManager.getTaskGroupUri(parentId);
		Cursor cursor = resolver.query(uri,
				DownloadManager.UNDERLYING_COLUMNS, null, null, null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					TaskRecord.GroupSubTask subTask = new TaskRecord.GroupSubTask();
					subTask.url = cursor.getString(cursor
							.getColumnIndex("uri"));
					subTask.name = cursor.getString(cursor
							.getColumnIndex("title"));
					// The stored integer is an ordinal of TaskType, which is then mapped to a
					// TaskTypeCode. An ordinal past the end of the enum throws
					// ArrayIndexOutOfBoundsException, which backupTask turns into a
					// BackupException.
					DownloadManager.TaskType taskType = DownloadManager.TaskType
							.values()[cursor
							.getInt(cursor
									.getColumnIndex("task_type"))];
					subTask.taskType = taskTypeToCode(taskType);
					subTask.fileSize = cursor.getLong(cursor
							.getColumnIndex("total_bytes"));
					subTask.downloadSize = cursor
							.getLong(cursor
									.getColumnIndex("current_bytes"));
					subTask.gcid = cursor.getString(cursor
							.getColumnIndex("gcid"));
					subTask.cid = cursor.getString(cursor
							.getColumnIndex("cid"));
					subTask.status = statusToState(cursor.getInt(cursor
							.getColumnIndex("status")));
					record.groupSubTasks.add(subTask);
				}
			} finally {
				cursor.close();
			}
		}
	}

	/**
	 * Copies the common columns and stores the etag column as infohash. Each reader appends the
	 * record to records itself, so the caller must not add it again.
	 */
	private void readHttpTask(Cursor cursor, TaskRecord record) {
		long id = cursor.getLong(cursor
				.getColumnIndex("_id"));
		record.url = cursor.getString(cursor
				.getColumnIndex("uri"));
		record.name = cursor.getString(cursor
				.getColumnIndex("title"));
		record.fileSize = cursor.getLong(cursor
				.getColumnIndex("total_bytes"));
		record.downloadSize = cursor
				.getLong(cursor
						.getColumnIndex("current_bytes"));
		record.gcid = cursor.getString(cursor
				.getColumnIndex("gcid"));
		record.cid = cursor.getString(cursor
				.getColumnIndex("cid"));
		record.infohash = cursor.getString(cursor
				.getColumnIndex("etag"));
		record.status = statusToState(cursor.getInt(cursor
				.getColumnIndex("status")));
		records.add(record);

	}

	private void readMagnetTask(Cursor cursor, TaskRecord record) {
		long id = cursor.getLong(cursor
				.getColumnIndex("_id"));
		record.url = cursor.getString(cursor
				.getColumnIndex("uri"));
		record.name = cursor.getString(cursor
				.getColumnIndex("title"));
		record.fileSize = cursor.getLong(cursor
				.getColumnIndex("total_bytes"));
		record.downloadSize = cursor
				.getLong(cursor
						.getColumnIndex("current_bytes"));
		record.gcid = cursor.getString(cursor
				.getColumnIndex("gcid"));
		record.cid = cursor.getString(cursor
				.getColumnIndex("cid"));
		record.infohash = cursor.getString(cursor
				.getColumnIndex("etag"));
		record.status = statusToState(cursor.getInt(cursor
				.getColumnIndex("status")));
		records.add(record);
	}

	private void readED2kTask(Cursor cursor, TaskRecord record) {
		long id = cursor.getLong(cursor
				.getColumnIndex("_id"));
		record.url = cursor.getString(cursor
				.getColumnIndex("uri"));
		record.name = cursor.getString(cursor
				.getColumnIndex("title"));
		record.fileSize = cursor.getLong(cursor
				.getColumnIndex("total_bytes"));
		record.downloadSize = cursor
				.getLong(cursor
						.getColumnIndex("current_bytes"));
		record.gcid = cursor.getString(cursor
				.getColumnIndex("gcid"));
		record.cid = cursor.getString(cursor
				.getColumnIndex("cid"));
		record.infohash = cursor.getString(cursor
				.getColumnIndex("etag"));
		record.status = statusToState(cursor.getInt(cursor
				.getColumnIndex("status")));
		records.add(record);
	}

	private void readBtTask(Cursor cursor, TaskRecord record) {
		long id = cursor.getLong(cursor
				.getColumnIndex("_id"));
		// BT records keep only the file name from the uri column, through extractFileName.
		record.url = extractFileName(cursor.getString(cursor
				.getColumnIndex("uri")));
		record.name = cursor.getString(cursor
				.getColumnIndex("title"));
		record.fileSize = cursor.getLong(cursor
				.getColumnIndex("total_bytes"));
		record.downloadSize = cursor
				.getLong(cursor
						.getColumnIndex("current_bytes"));
		record.gcid = cursor.getString(cursor
				.getColumnIndex("gcid"));
		record.cid = cursor.getString(cursor
				.getColumnIndex("cid"));
		record.infohash = cursor.getString(cursor
				.getColumnIndex("etag"));
		record.status = statusToState(cursor.getInt(cursor
				.getColumnIndex("status")));
		// Sub-tasks are keyed by this task's _id. They are loaded before the record is appended,
		// so the list is set when taskToJson runs.
		loadBtSubTasks(id, record);
		records.add(record);
	}

	private void readGroupTask(Cursor cursor, TaskRecord record) {
		long id = cursor.getLong(cursor
				.getColumnIndex("_id"));
		record.url = cursor.getString(cursor
				.getColumnIndex("uri"));
		record.name = cursor.getString(cursor
				.getColumnIndex("title"));
		record.fileSize = cursor.getLong(cursor
				.getColumnIndex("total_bytes"));
		record.downloadSize = cursor
				.getLong(cursor
						.getColumnIndex("current_bytes"));
		record.gcid = cursor.getString(cursor
				.getColumnIndex("gcid"));
		record.cid = cursor.getString(cursor
				.getColumnIndex("cid"));
		record.infohash = cursor.getString(cursor
				.getColumnIndex("etag"));
		record.status = statusToState(cursor.getInt(cursor
				.getColumnIndex("status")));
		// Loads group members through the group URI built from this task's _id.
		loadGroupSubTasks(id, record);
		records.add(record);
	}

	/**
	 * Reads one task row by id into a new TaskRecord tagged with its parent path. A null cursor
	 * adds nothing and raises nothing. An unknown type is logged and the record is dropped, though
	 * the info log below still runs with the default empty name.
	 */
	private void backupTask(long id, String path) throws BackupException {
		TaskRecord record = new TaskRecord();
		record.parentPath = path;

		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(id);

		Cursor cursor = downloadManager.query(query);
		if (cursor != null) {
			try {
				// Only the first row is read, since the query filters on a single id.
				cursor.moveToFirst();
				int taskTypeColumn = cursor
						.getColumnIndex("task_type");
				int index = cursor.getInt(taskTypeColumn);
				DownloadManager.TaskType taskType = DownloadManager.TaskType
						.values()[index];
				record.taskType = taskTypeToCode(taskType);

				switch (record.taskType) {
				case TaskTypeCode.TYPE_HTTP:
					readHttpTask(cursor, record);
					break;

				case TaskTypeCode.TYPE_MAGNET:
					readMagnetTask(cursor, record);
					break;

				case TaskTypeCode.TYPE_ED2K:
					readED2kTask(cursor, record);
					break;

				case TaskTypeCode.TYPE_BT:
					readBtTask(cursor, record);
					break;

				case TaskTypeCode.TYPE_GROUP:
					readGroupTask(cursor, record);
					break;

				default:
					Logger.error("DownloadManager", "backupTask unknow task_type:" + record.taskType);
					break;
				}
				Logger.info("DownloadManager", "backupTask id:" + id+",parentPath:"+ path+",name:"+record.name);
			} catch (Exception e) {
				e.printStackTrace();
				throw new BackupException("read database error");
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
	}

	/**
	 * Builds one root object with version, platform and the records array, then writes it as
	 * backup_download_records.dat under fileDir. BackupFileWriter.write returns 0 on success; any
	 * other code is logged and becomes a BackupException, and so does a JSONException.
	 */
	private void writeBackupFile(String fileDir) throws BackupException {
		try {
			JSONObject root = new JSONObject();
			root.put("version", "1.0");
			root.put("platform", "android");

			JSONArray array = new JSONArray();
			Iterator<TaskRecord> iterator = this.records.iterator();
			while (iterator.hasNext()) {
				array.put(taskToJson(iterator.next()));
			}
			root.put("records", array);
			String content = root.toString();
			int code = BackupFileWriter.write(fileDir, "backup_download_records.dat",content);
			if (code != 0) {
				Logger.error("DownloadManager", "exportBackupRecordsFile error code:"+code);
				throw new BackupException("generate backup file failed");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new BackupException("generate backup file failed");
		}
	}
}
