package com.cyvolio.downloadprovider.contentpublish.album;

import android.graphics.Bitmap;

import com.cyvolio.common.concurrent.CommandTask;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.contentpublish.album.compress.ImageCompressConfig;
import com.cyvolio.downloadprovider.contentpublish.album.compress.ImageCompressor;

import java.io.File;
import java.io.IOException;

/**
 * 压缩图片
 */
final class CompressImageCommand extends CommandTask {
    final ImageUploadBatch batch;
    final String path; // 原图路径

    CompressImageCommand(ImageUploadBatch batch, String path) {
        this.batch = batch;
        this.path = path;
    }

    @Override
    public final Object compute() throws Exception {
        ImageCompressConfig con = new ImageCompressConfig(BrothersApplication.getInstance());
        // The target size 1080x1920 and JPEG quality 80 are passed to the compressor.
        con.targetWidth = 1080;
        con.targetHeight = 1920;
        con.format = Bitmap.CompressFormat.JPEG;
        con.quality = 80;
        File file = new File(path);
        String name = Integer.toHexString(path.hashCode()) + "_" + file.getName();

        File cacheDir = new File(con.cachePath);

        File destDir = cacheDir;
        // The cache directory is created when it is missing (another image's compression may have
        // made it meanwhile). If that fails, compute throws, and the callback sees an
        // unsuccessful result (code 6).
        if (!destDir.exists() && !destDir.mkdirs() && !destDir.isDirectory()) {
            throw new IOException("make destination directory fail.");
        }

        // The output name is a hash of the source path followed by the source file name, so two
        // images with the same name in different folders write to cache files of their own.
        return ImageCompressor.compressImage(file, con.targetWidth, con.targetHeight, con.format, con.quality, con.cachePath + File.separatorChar + name);
    }
}
