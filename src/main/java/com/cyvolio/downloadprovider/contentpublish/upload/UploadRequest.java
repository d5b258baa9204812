package com.cyvolio.downloadprovider.contentpublish.upload;

/**
 * One upload: a file path or, when the path is empty, bytes in memory, stored under key with the
 * upload token the publish server gave.
 */
public class UploadRequest {
    public String filePath;
    public byte[] data;
    public String key;
    public String token;
    public UploadListener listener;
}
