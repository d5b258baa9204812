/*
 * Holds the chain of checks that run before a picked video may be published. Each Checker has a
 * next link set by setNext. A checker's callback either fails the PreviewListener and stops, or
 * calls next.check with the same file, task and listener. ServerFileChecker asks the model whether
 * the gcid is uploading on the server. UploadCacheChecker looks through the manager's pending list
 * on a pool thread. ExistsChecker asks the server whether the file already exists, and it is the
 * only step that reports success.
 */
package com.cyvolio.downloadprovider.contentpublish.video;

import android.support.annotation.NonNull;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.ad.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.contentpublish.PreviewListener;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.VideoFile;
import com.cyvolio.downloadprovider.contentpublish.video.model.VideoPublishModel;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

import java.util.HashMap;
import java.util.Map;

public final class VideoPublishChecks {
   /**
    * Asks VideoPublishModel whether the task's gcid is already being uploaded; UploadCheckCallback
    * decides whether to continue.
    */
   static final class ServerFileChecker extends Checker {
       private ServerFileChecker() {
           super((byte) 0);
       }

       ServerFileChecker(byte b) {
           this();
       }

       @Override
       public final void check(VideoFile videoFile, VideoPublishTask task, @NonNull final PreviewListener<VideoFile> callback) {
           final VideoPublishModel model = VideoPublishModel.Holder.getInstance();
           model.checkUploading(task.gcid, new UploadCheckCallback(this, callback, videoFile, task));
       }

   }
    /**
     * 本地上传队列验证
     */
   static final class UploadCacheChecker extends Checker {
       private UploadCacheChecker() {
           super((byte) 0);
       }

       UploadCacheChecker(byte b) {
           this();
       }

       @Override
       public final void check(VideoFile file, VideoPublishTask task, @NonNull final PreviewListener<VideoFile> callback) {
           VideoPublishModel model = VideoPublishModel.Holder.getInstance();
           String gcid = task.gcid;
           PaymentBaseItem.PaymentCallback<Boolean> cacheCallback = new CacheCheckCallback(this, callback, file, task);
           // Without a publish manager there is no local queue to search, so the check answers
           // false at once on the calling thread.
           if (model.publishManager != null) {
               VideoPublishManager manager = (VideoPublishManager) model.publishManager;
               // The list scan runs on a pool thread, so CacheCheckCallback and the rest of the
               // chain continue from there.
               ThreadPools.execute(new UploadingCheckRunnable(manager, gcid, cacheCallback));
               return;
           }
           cacheCallback.onSuccess(Boolean.FALSE);
       }

   }
     /**
     * 服务器文件是否存在验证
     */
   static final class ExistsChecker extends Checker {
       private ExistsChecker() {
           super((byte) 0);
       }

       ExistsChecker(byte b) {
           this();
       }

       @Override
       public final void check(VideoFile file, VideoPublishTask task, @NonNull final PreviewListener<VideoFile> callback) {
           VideoUploadApi api = new VideoUploadApi();
           final ExistsCallback existsCallback = new ExistsCallback(this, callback, file);
           // Without a network the request is skipped and ExistsCallback fails the listener
           // directly.
           if (!NetworkUtil.isNetworkAvailable()) {
               existsCallback.onFailure(BrothersApplication.getInstance().getString(R.string.no_net_work_4_toast));
           } else {
               Map<String, String> params = new HashMap<>();
               // The gcid is sent as the gcids parameter, and ExistsRequestCallback turns the
               // reply into a Boolean for ExistsCallback.
               params.put("gcids", task.gcid);
               api.vodManager.request("http://api.publish.example/api/file/exists", "1.0", params, new ExistsRequestCallback(api, existsCallback));
           }
       }

   }

   /**
    * Base of the chain; next stays null on the last checker.
    */
   static abstract class Checker {
      protected Checker next;

      Checker(byte b) {
          this();
      }

      private Checker() {
      }

      public abstract void check(VideoFile file, VideoPublishTask task, @NonNull PreviewListener<VideoFile> callback);

      /**
       * Returns the checker just linked, so a.setNext(b).setNext(c) builds the chain a, b, c.
       */
      protected final Checker setNext(@NonNull Checker nextChecker) {
          next = nextChecker;
          new StringBuilder("currentChecker--").append(getClass().getSimpleName()).append("|nextChecker--").append(this.next.getClass().getSimpleName());
          return next;
      }
  }
}
