package com.cyvolio.downloadprovider.download.taskdetails.items.base;

import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * One row of the task details list: its view type, the task it belongs to, the row's data (a BT
 * file, a comment ...) and an id; extra values (speed info ...) are kept by class.
 */
public class TaskDetailItem {
    public final int type;
    public DownloadTaskInfo taskInfo;
    public Object data;
    /** A value of the row beside its data (e.g. the folded state of the "more" row). */
    public Object extra;
    public final long id;
    private final Map<Class<?>, Object> infos = new HashMap<>();

    public TaskDetailItem(int type, DownloadTaskInfo taskInfo, Object data, long id) {
        this.type = type;
        this.taskInfo = taskInfo;
        this.data = data;
        this.id = id;
    }

    /** The row's data when it is of that class, else null. */
    public <T> T getData(Class<T> cls) {
        return cls.isInstance(data) ? cls.cast(data) : null;
    }

    public <T> T getExtra(Class<T> cls) {
        return cls.isInstance(extra) ? cls.cast(extra) : null;
    }

    public <T> T getInfo(Class<T> cls) {
        Object info = infos.get(cls);
        return info == null ? null : cls.cast(info);
    }
}
