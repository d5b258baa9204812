package com.cyvolio.download.backups;

public class BackupException extends Exception {
    public BackupException(String message) {
        super(message);
    }
}
