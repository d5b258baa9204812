/*
 * Shrinks an image file in two decoding passes. The first pass reads only the image bounds and
 * picks a power-of-two subsampling factor from them. The second decodes the reduced bitmap and
 * writes it, re-encoded, to the file at cachePath. The caller gets the decoded size with that
 * file, or null on any exception.
 */
package com.cyvolio.downloadprovider.contentpublish.album.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public final class ImageCompressor {

    /**
     * Doubles the factor while half of each original side, divided by it, still reaches the
     * target. Example: a 3000-wide, 4000-high image with a 612 by 816 target has halves of 1500
     * and 2000. Factor 1 passes and becomes 2, then 2 passes and becomes 4. 2000/4 = 500 < 816
     * stops the loop, so it decodes at 750 by 1000.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > targetHeight || width > targetWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= targetHeight && (halfWidth / inSampleSize) >= targetWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * 压缩图片
     * @param imageFile         原图片文件
     * @param targetWidth       目标分辨率
     * @param targetHeight
     * @param compressFormat    生成的目标图片格式
     * @param quality           压缩质量
     * @param cachePath         缓存路径
     * @return                  压缩后的图片文件以及图片宽、高信息
     */
    public static ImageCompressConfig.CompressResult<File> compressImage(File imageFile, int targetWidth, int targetHeight,
                                                                         Bitmap.CompressFormat compressFormat, int quality, String cachePath) {
        ImageCompressConfig.CompressResult<File> result = new ImageCompressConfig.CompressResult<>();
        FileOutputStream out = null;
        try {
            // The stream is opened before decoding, so the output file is created or truncated
            // even when decoding fails.
            out = new FileOutputStream(cachePath);
            ImageCompressConfig.CompressResult<Bitmap> bitmapCompressResult = new ImageCompressConfig.CompressResult<>();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass only fills outWidth and outHeight without allocating pixels, so the sample
            // size is known before the full decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
            options.inJustDecodeBounds = false;
            Bitmap img = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            // The size comes from the subsampled bitmap, not the original file, so it describes
            // the written image.
            bitmapCompressResult.setSize(img.getWidth(), img.getHeight());
            bitmapCompressResult.data = img;
            result.setSize(bitmapCompressResult.width, bitmapCompressResult.height);
            bitmapCompressResult.data.compress(compressFormat, quality, out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns the cachePath file only when no exception was thrown; otherwise null is returned.
        result.data = new File(cachePath);
        return result;
    }

}
