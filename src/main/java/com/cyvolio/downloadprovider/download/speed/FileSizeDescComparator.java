/*
 * Orders BT subtasks by file size, largest first.
 */
package com.cyvolio.downloadprovider.download.speed;

import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;

import java.util.Comparator;

final class FileSizeDescComparator implements Comparator<BTSubTaskInfo> {

  @Override
  public int compare(BTSubTaskInfo o1, BTSubTaskInfo o2) {
    final long fz1 = o1.mFileSize;
    final long fz2 = o2.mFileSize;

    // Compares instead of subtracting, so long sizes cannot overflow an int result; for example,
    // 10 against 5 returns -1, which puts 10 first.
    if (fz1 < fz2) {
      return 1;
    }
    if (fz1 > fz2) {
      return -1;
    }
    return 0;
  }
}
