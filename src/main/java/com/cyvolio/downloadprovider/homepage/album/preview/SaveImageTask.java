/*
 * Saves a remote image into the public DCIM "thunder" folder. doInBackground fetches the file
 * through Glide's download cache off the main thread. onPostExecute checks free space, then copies
 * the file under a timestamped name and broadcasts a media-scanner request so galleries list it. A
 * toast reports the outcome.
 */
package com.cyvolio.downloadprovider.homepage.album.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.util.FileCopyUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveImageTask extends AsyncTask {
    private static final String TAG = "s";

    // Fetches the image through Glide and returns its local file, or null on failure.
    private static File loadImageFile(String... strArr) {
        String url = strArr[0];
        try {
            // submit().get() blocks until the download completes, which is acceptable only because
            // this runs from doInBackground. Any exception becomes null.
            return Glide.with(BrothersApplication.getInstance()).download(url).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return loadImageFile((String[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        File file = (File) obj;
        // A null result, meaning the download failed, ends the task silently without any toast.
        if (file != null) {
            try {
                String str = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "thunder" + File.separator;
                File file2 = new File(str);
                if (!file2.exists()) {
                    file2.mkdirs();
                }
                StringBuilder stringBuilder = new StringBuilder("onPostExecute: UsableSpace:");
                stringBuilder.append(file2.getUsableSpace());
                stringBuilder.append(" fileSize:");
                stringBuilder.append(file.length());
                // The check compares free space on the target volume with the size of the cached
                // file. If space is short, the "insufficient storage, please free up space" toast
                // is shown and nothing is copied.
                if (file2.getUsableSpace() < file.length()) {
                    XLToast.showToast("内存不足，请清理内存空间");
                    return;
                }
                // The name has one-second precision, so two saves within the same second target
                // the same file path.
                String format = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                File file3 = new File(str + "XLPicture" + format + ".jpg");
                FileCopyUtil.copy(file, file3);
                // The media scanner broadcast makes the new file visible to gallery apps.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(file3));
                BrothersApplication.getInstance().sendBroadcast(intent);
                XLToast.showToast("保存成功");
            } catch (Exception e) {
                XLToast.showToast("保存失败");
            }
        }
    }
}
