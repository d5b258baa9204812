/*
 * Carries the settings for one image compression. The defaults are a 612 by 816 target and JPEG
 * output at quality 80, written to a path under the app cache directory. It also defines the
 * CompressResult holder that ImageCompressor fills.
 */
package com.cyvolio.downloadprovider.contentpublish.album.compress;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * App自定义图片压缩辅助类
 */
public final class ImageCompressConfig {

    /**
     * 压缩生成图片文件的缓存路径
     */
    public String cachePath;
    /**
     * 压缩图片的目标宽度，预期值
     */
    public int targetWidth = 612;
    /**
     * 压缩图片后的目标高度，预期值
     */
    public int targetHeight = 816;

    /**
     * 压缩图片后生成的格式
     * 可选值：Bitmap.CompressFormat.JPEG、Bitmap.CompressFormat.PNG、Bitmap.CompressFormat.WEBP
     */
    public Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    //范围[0,100]
    /**
     * 压缩生成的图片质量
     */
    public int quality = 80;

    public ImageCompressConfig(Context context) {
        //设置默认压缩输出路径
        cachePath = context.getCacheDir().getPath() + File.pathSeparator + "Compressor";
    }

    /**
     * Generic over its payload: ImageCompressor fills one with a Bitmap internally and returns one
     * with a File. toString prints only the size.
     */
    public final static class CompressResult<DATA> {

        public int width;
        public int height;
        public DATA data;

        public final void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public final String toString() {
            return "CompressResult{" +
                    "imageWidth=" + width + ", imageHeight=" + height +
                    '}';
        }

    }

}
