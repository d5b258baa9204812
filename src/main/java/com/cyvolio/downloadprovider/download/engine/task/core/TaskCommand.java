package com.cyvolio.downloadprovider.download.engine.task.core;

import com.cyvolio.downloadprovider.ipc.IpcDownloadRequest;

import java.util.Collection;

/**
 * A command for the scheduler: 1 stop the listed tasks, 2 start every unfinished task, 3 retry the
 * listed tasks, 4 start the listed tasks, 5 commit a task asked for by another process.
 */
public class TaskCommand {
    public static final int STOP = 1;
    public static final int START_ALL = 2;
    public static final int RETRY = 3;
    public static final int START = 4;
    public static final int IPC_COMMIT = 5;
    public final int type;
    public Collection<Long> taskIdList;
    public boolean isForceStart;
    public boolean isManual;
    public IpcDownloadRequest ipcRequest;

    public TaskCommand(int type) {
        this.type = type;
    }
}
