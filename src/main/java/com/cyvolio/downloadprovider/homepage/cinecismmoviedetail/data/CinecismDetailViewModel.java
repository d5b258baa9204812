package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismStringLists;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismHotInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;

import java.util.List;

/**
 * The state of a movie-detail or movie-comment screen. Some LiveData are known to the screens under
 * two names (the one the loader posts to and the one the screen observes); both names are the same
 * LiveData.
 */
public class CinecismDetailViewModel extends ViewModel {
    /** The movie itself. */
    public final MutableLiveData<CinecismVideoInfo> videoInfo = new MutableLiveData<>();
    public final MutableLiveData<CinecismVideoInfo> videoInfoData = videoInfo;
    public final MutableLiveData<CinecismVideoInfo> videoInfoLiveData = videoInfo;

    /** Short comments, newest first. */
    public final MutableLiveData<List<CommentInfo2>> shortComments = new MutableLiveData<>();
    public final MutableLiveData<List<CommentInfo2>> latestComments = shortComments;

    /** Long reviews, hottest first. */
    public final MutableLiveData<List<CommentInfo2>> hotComments = new MutableLiveData<>();

    /** Films recommended with this one. */
    public final MutableLiveData<List<CinecismHotInfo>> hotInfos = new MutableLiveData<>();
    public final MutableLiveData<List<CinecismHotInfo>> headerData = hotInfos;

    /** Short videos made from the movie. */
    public final MutableLiveData<List<BaseVideoInfo>> shortVideos = new MutableLiveData<>();
    public final MutableLiveData<List<BaseVideoInfo>> recommendList = shortVideos;
    public final MutableLiveData<List<BaseVideoInfo>> recommendLiveData = shortVideos;

    /** The pages loaded so far of the short comments and of the long reviews. */
    public final MutableLiveData<Integer> shortCommentPage = new MutableLiveData<>();
    public final MutableLiveData<Integer> countData = shortCommentPage;
    public final MutableLiveData<Integer> longCommentPage = new MutableLiveData<>();
    public final MutableLiveData<Integer> movieCount = longCommentPage;

    /** The number of comments shown in the tab titles. */
    public final MutableLiveData<Integer> commentCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> hotCountLiveData = new MutableLiveData<>();
    /** The comment tab shown: 1 short comments, 2 long reviews. */
    public final MutableLiveData<Integer> commentType = new MutableLiveData<>();

    /** Ids already reported as shown, so each is reported once. */
    public final CinecismStringLists stringLists = new CinecismStringLists();
    public final CinecismStringLists exposureRecorder = new CinecismStringLists();
}
