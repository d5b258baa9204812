package com.cyvolio.downloadprovider.contentpublish.video.model;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.VideoFile;
import com.cyvolio.downloadprovider.contentpublish.video.VideoPublishManager;
import com.cyvolio.downloadprovider.contentpublish.video.VideoPublishTask;

/**
 * State of the video publish screen: the picked video, and starting its publish.
 */
public class VideoPublishViewModel extends ViewModel {
    public final MutableLiveData<VideoFile> publishedVideo = new MutableLiveData<>();

    /**
     * Returns false, and keeps the current video, when the file is null.
     */
    public boolean setPublishedVideo(VideoFile file) {
        if (file == null) {
            return false;
        }
        publishedVideo.setValue(file);
        return true;
    }

    /**
     * Queues the video with its description and topic in the signed-in user's publish manager;
     * false when nobody is signed in.
     */
    public static boolean publishVideo(final String from, final String desc, final String topic, final VideoFile file) {
        final VideoPublishModel model = VideoPublishModel.Holder.getInstance();
        if (!model.hasSession() || model.publishManager == null || file == null) {
            return false;
        }
        final VideoPublishManager manager = (VideoPublishManager) model.publishManager;
        final long sessionId = ((com.cyvolio.downloadprovider.contentpublish.common.PublishSession) model.session.getValue()).sessionId;
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                final VideoPublishTask task = new VideoPublishTask(from, file);
                task.videoDesc = desc;
                task.tag = topic;
                // picked on the device: the short-video upload, as a restored task defaults to
                task.uploadMethod = "sc1";
                task.setSession(new com.cyvolio.downloadprovider.contentpublish.common.PublishSession(sessionId));
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        manager.addTask(task, false);
                    }
                });
            }
        });
        return true;
    }
}
