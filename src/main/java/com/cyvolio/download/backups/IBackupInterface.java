package com.cyvolio.download.backups;

import java.util.Map;

/**
 * Backs up the tasks named by id (with the folder each lives in) into one file under fileDir.
 */
public interface IBackupInterface {
    int backup(Map<Long, String> taskPathMap, String fileDir) throws BackupException;
}
