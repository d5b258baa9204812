package com.zenriro.common.okhttpclient.request;

import com.zenriro.common.okhttpclient.NetworkResponse;
import com.zenriro.common.okhttpclient.Response;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;

/**
 * 得到服务端返回的数据， 存到本地 file
 */
public abstract class FileRequst extends Request<File> {

    File file;
    ProgressResponseListener mProgressResponseListener;

    public FileRequst(File file) {
        // Method 1 is fixed in all three constructors, whatever the builder.
        super(1);
        this.file = file;
    }

    /**
     * 带进度监听
     */
    public FileRequst(File file, ProgressResponseListener progresslistener) {
        super(1);
        this.file = file;
        this.mProgressResponseListener = progresslistener;
    }

    public FileRequst(File file, String url, Response.Listener<File> listener,
                      ProgressResponseListener progresslistener) {
        super(1, url, listener);
        this.file = file;
        this.mProgressResponseListener = progresslistener;

    }

    /**
     * Streams the whole response source into file and returns the same File object, or null when
     * the write fails.
     */
    @Override
    public File parseNetworkResponse(NetworkResponse response) {
        try {
            BufferedSink sink = Okio
                    .buffer(Okio.sink(file));

            sink.writeAll(response.getSouce());
            // The sink is closed only on success; when writeAll throws, close is skipped.
            sink.close();
        } catch (IOException e) {
            // The IOException is printed, the partial or empty file is removed and null is returned.
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file;
    }

    public ProgressResponseListener getProgressResponseListener() {
        return mProgressResponseListener;
    }

    public void setProgressListener(ProgressResponseListener progresslistener) {
        mProgressResponseListener = progresslistener;
    }

    /**
     * Receives byte counts as the body is read; done marks the final call.
     */
    public interface ProgressResponseListener {
        void onResponseProgress(long bytesRead, long contentLength, boolean done);
    }
}
