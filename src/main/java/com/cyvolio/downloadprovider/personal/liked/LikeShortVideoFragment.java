/*
 * Shows the user's liked short videos in pages. onCreateView builds the adapter and calls
 * reloadFirstPage. loadData requests a page and hands the result to ShortVideoDataCallback or
 * ShortVideoErrorCallback, which call buildItems and updateLoadState. loadMore continues from the
 * last item's cursor. Until the first success, state changes go to the host activity. After that
 * only failures show, as toasts.
 */
package com.cyvolio.downloadprovider.personal.liked;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.util.DurationFormatter;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.homepage.recommend.report.CinecismShareReporter;
import com.cyvolio.downloadprovider.homepage.recommend.data.ShortVideoInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.personal.message.data.ReportHelper;
import com.cyvolio.downloadprovider.publiser.common.CommentActionListener;
import com.cyvolio.downloadprovider.publiser.per.ItemActionHandler;
import com.cyvolio.downloadprovider.publiser.per.PersonalItem;
import com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的赞点赞短视频页面
 */

public class LikeShortVideoFragment extends Fragment implements CommentActionListener {

    /**
     * 加载状态: 刷新
     */
    static final int LOAD_STATE_REFRESH = 0;
    /**
     * 加载状态: 失败
     */
    static final int LOAD_STATE_FAIL = 1;
    /**
     * 加载状态: 成功
     */
    static final int LOAD_STATE_SUCCESS = 2;
    /**
     * 是否成功加载过数据
     */
    private boolean loaded = false;

    /**
     * Created in onCreateView, so it is null before the view exists. The callbacks check it for
     * that reason.
     */
    ItemActionHandler adapter;
    ErrorBlankView errorView;
    XRecyclerView recyclerView;

    /**
     * Host activity, set in onAttach and cleared in onDetach so that late callbacks do not reach a
     * detached host.
     */
    private LikedActionListener listener;

    /**
     * 标记当前加载状态, 用于处理多次加载数据
     */
    int loadState = LOAD_STATE_REFRESH;

    /**
     * Only action type 6, a short video item, is handled. It opens the detail screen with the
     * video's fields copied into the params.
     */
    @Override
    public final void onAction(int type, Object data) {
        // 短视频条目, 打开播放详情
        if (type == 6) {
            ShortVideoInfo video = (ShortVideoInfo) data;
            if (video == null) {
                return;
            }
            ReportHelper.reportClick("video", video.videoId, "shortvideo");
            ShortMovieDetailActivity.ShortMovieParams params = new ShortMovieDetailActivity.ShortMovieParams();
            params.publisherId = video.publisherId;
            params.publisherName = video.publisherName;
            params.from = ShortMovieDetailActivity.From.PER_ZAN_LIST;
            params.videoId = video.videoId;
            params.gcid = video.gcid;
            params.title = video.title;
            params.coverUrl = video.coverUrl;
            params.playUrl = video.playUrl;
            // The duration and like count are narrowed from long to int for the params.
            params.duration = (int) video.duration;
            // a video of the user's likes: liked, with its count
            params.likeCount = (int) video.likeCount;
            params.hasLike = true;
            ShortMovieDetailActivity.start(getContext(), params);
        }
    }

    /**
     * Keyword changes are ignored here.
     */
    @Override
    public final void onKeywordChanged(String keyword) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement LikedActionListener, or attaching fails at once.
        if (!(context instanceof LikedActionListener)) {
            throw new IllegalArgumentException(context.toString() + " must implement LikedDataLoadListener");
        }
        listener = (LikedActionListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_like_short_video, container, false);

        // 错误视图与列表
        errorView = (ErrorBlankView) v.findViewById(R.id.ev_error);
        errorView.setErrorType(0);
        errorView.setActionButton(null, null);
        recyclerView = (XRecyclerView) v.findViewById(R.id.recycler_view_like_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadingBackgroundColor(Color.parseColor("#ffffff"));

        // 初始化适配器
        adapter = new ItemActionHandler(this, null, recyclerView);
        adapter.listType = 2;
        // The adapter is set before the listeners and before the first load, so the callbacks
        // always find it in place.
        recyclerView.setAdapter(adapter);

        // 设置自定义的加载状态与分页加载更多监听器
        recyclerView.setPullRefreshEnabled(false);
        // Pull-to-refresh is off, so only load-more reaches this listener.
        recyclerView.setLoadingListener(new ShortVideoLoadListener(this));
        recyclerView.addOnScrollListener(new ShortVideoScrollListener(this));

        // 拉取首页数据, 进行数据刷新
        reloadFirstPage();

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // updateLoadState checks for null, so clearing this only stops host updates.
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreateView has already created the adapter by the time onStart runs.
        adapter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // A leave report is sent whenever the fragment stops, whichever tab is showing.
        ReportHelper.reportPageLeave();
    }

    /**
     * 更新页面加载数据的状态
     * @param state 加载状态
     */
    void updateLoadState(int state) {
        // The state is stored first, so loadMore sees it, and the load-more spinner is then
        // stopped on every call.
        loadState = state;
        recyclerView.loadMoreComplete();
        // Trace: reloadFirstPage sends 0 to the host, then a success sets loaded and sends 2.
        // After that, a later page failure only shows a toast, and later states 0 or 2 do nothing
        // more.
        if (loaded) {
            if (state != LOAD_STATE_FAIL) {
                return;
            }
            // The toast is chosen by whether the network is available.
            if (NetworkUtil.isNetworkAvailable()) {
                XLToast.showToast("当前网络异常，请检查网络");
            } else {
                XLToast.showFallbackToast();
            }
        }
        else {
            if (state == LOAD_STATE_SUCCESS) {
                loaded = true;
            }
            if (listener != null) {
                listener.onActionSelected(state);
            }
        }
    }

    /**
     * The keyword is the paging cursor, with null for the first page. The same value goes to the
     * data callback, which clears the list when it is null.
     */
    final void loadData(String keyword) {
        CinecismShareReporter reporter = new CinecismShareReporter();
        LoginHelper.getInstance();
        // The user id is turned into a string by concatenation.
        reporter.requestLikedVideos(LoginHelper.getUserId() + "", keyword,
                new ShortVideoDataCallback(this, keyword),
                new ShortVideoErrorCallback(this));
    }

    final void reloadFirstPage() {
        loadData(null);
        // State 0 means loading, so loadMore refuses to start a second request until a callback
        // changes the state.
        updateLoadState(LOAD_STATE_REFRESH);
    }

    /**
     * 不在加载中时, 从列表最后一项继续加载下一页
     */
    void loadMore() {
        // Repeated load-more events during a request are dropped. The state is set before the
        // request is sent.
        if (loadState != LOAD_STATE_REFRESH) {
            loadState = LOAD_STATE_REFRESH;
            // Reads the cursor of the last listed item, so the list must hold at least one item.
            loadData(((ShortVideoInfo) adapter
                    .getItem(adapter.getItemCount() - 1).data).cursor);
        }
    }

    /**
     * 填充当前点赞数据的时间, 并转换为列表项
     */
    List buildItems(List likedVideos) {
        // Null or empty input returns null, not an empty list.
        if (likedVideos != null && !likedVideos.isEmpty()) {
            int size = likedVideos.size();
            long reference = 0L;
            // Starting from the last shown item's time avoids a second date header across a page
            // boundary. On an empty list the reference stays 0.
            if (adapter.getItemCount() > 0) {
                reference = ((ShortVideoInfo) adapter.getItem(adapter.getItemCount() - 1).data).timestamp;
            }
            List items = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                ShortVideoInfo video = (ShortVideoInfo) likedVideos.get(i);
                items.add(new PersonalItem(video, 12));
                // Timestamps are in seconds and are multiplied by 1000 to get milliseconds. For
                // example, on the first page the first video is compared with time 0, so it gets a
                // date unless it falls on that same day.
                if (!DurationFormatter.isSameDay(reference * 1000L, video.timestamp * 1000L)) {
                    video.showDate = true;
                }
                // Each video is compared with the one just before it, so only the first video of
                // each day shows its date.
                reference = video.timestamp;
            }
            return items;
        }
        return null;
    }
}
