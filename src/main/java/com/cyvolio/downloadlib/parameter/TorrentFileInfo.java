package com.cyvolio.downloadlib.parameter;

/**
 * One file inside a torrent: its index in the torrent's file list, its name, the folder path
 * inside the torrent ("" for the top) and its size in bytes.
 */
public class TorrentFileInfo {
    public int mFileIndex;
    public String mFileName;
    public String mSubPath;
    public long mFileSize;

    public TorrentFileInfo() {
    }

    public TorrentFileInfo(int fileIndex, String fileName, String subPath, long fileSize) {
        this.mFileIndex = fileIndex;
        this.mFileName = fileName;
        this.mSubPath = subPath;
        this.mFileSize = fileSize;
    }
}
