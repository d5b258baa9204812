/*
 * Builder whose request is a FileRequst for the given file; addProgressListener attaches a
 * progress listener to that request.
 */
package com.zenriro.common.okhttpclient.builder;

import com.zenriro.common.okhttpclient.request.FileRequst;

import java.io.File;

public class FileBuilder extends BaseBuilder {

    public FileBuilder(File file){
        request = new FileRequst(file) {
            @Override
            public void initParams() {

            }
        };
    }

    /**
     * Casts back to FileRequst, which the constructor stored, and returns this so calls can be
     * chained.
     */
    public BaseBuilder addProgressListener(FileRequst.ProgressResponseListener progressListener) {
        ((FileRequst) request).setProgressListener(progressListener);
        return this;
    }
}
