/*
 * Keeps the ids of tasks placed in the private space, without duplicates, and answers questions
 * about them by looking each id up in DownloadTaskManager. The list is a CopyOnWriteArrayList, so
 * the loops below walk a snapshot that adds or removes from other threads do not disturb.
 */
package com.cyvolio.downloadprovider.download.privatespace;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PrivateTaskSet
{
  public final CopyOnWriteArrayList<Long> taskIds = new CopyOnWriteArrayList<>();
  
  public final boolean addTask(long paramLong)
  {
    // A duplicate id is not added again but still returns true.
    if (taskIds.contains(Long.valueOf(paramLong))) {
      return true;
    }
    return taskIds.add(Long.valueOf(paramLong));
  }
  
  public final boolean addTasks(Collection<Long> paramCollection)
  {
    // Always returns true. Each element is unboxed for addTask, so a null element throws.
    if (paramCollection.isEmpty()) {
      return true;
    }
    Iterator<Long> iterator = paramCollection.iterator();
    while (iterator.hasNext()) {
      addTask((Long)iterator.next());
    }
    return true;
  }
  
  public final boolean containsTask(long paramLong)
  {
    return taskIds.contains(Long.valueOf(paramLong));
  }
  
  public final long getTotalFileSize()
  {
    long l2 = 0L;
    Iterator localIterator = taskIds.iterator();
    for (;;)
    {
      long l1 = l2;
      if (localIterator.hasNext())
      {
        long l3 = ((Long)localIterator.next()).longValue();
        TaskInfo localTaskInfo = DownloadTaskManager.getInstance().getTaskInfo(l3);
        // Ids whose task no longer exists add nothing. For example, sizes 100 and 250 plus one
        // missing id give 350.
        if (localTaskInfo == null) {
          continue;
        }
        l2 += localTaskInfo.mFileSize;
        continue;
      }
      return l1;
    }
  }
  
  public final boolean hasRunningTask()
  {
    Iterator localIterator = taskIds.iterator();
    while (localIterator.hasNext())
    {
      long l = ((Long)localIterator.next()).longValue();
      TaskInfo localTaskInfo = DownloadTaskManager.getInstance().getTaskInfo(l);
      // Only a status equal to 2 counts, and missing tasks are skipped.
      if ((localTaskInfo != null) && (localTaskInfo.getTaskStatus() == 2)) {
        return true;
      }
    }
    return false;
  }
  
  public final boolean removeTask(long paramLong)
  {
    return taskIds.remove(Long.valueOf(paramLong));
  }
  
  public final boolean removeTasks(Collection<Long> paramCollection)
  {
    // Always returns true, even when none of the ids were present.
    if (paramCollection.isEmpty()) {
      return true;
    }
    Iterator<Long> iterator = paramCollection.iterator();
    while (iterator.hasNext()) {
      removeTask(((Long)iterator.next()).longValue());
    }
    return true;
  }
}
