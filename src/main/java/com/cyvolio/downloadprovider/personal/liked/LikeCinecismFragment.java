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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.homepage.recommend.model.VideoInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.personal.message.data.ReportHelper;
import com.cyvolio.downloadprovider.publiser.common.CommentActionListener;
import com.cyvolio.downloadprovider.publiser.per.ItemActionHandler;
import com.cyvolio.downloadprovider.publiser.per.PersonalItem;
import com.cyvolio.downloadprovider.publiser.per.model.CinecismInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * "My likes" - reviews: the review videos the user liked, newest first, 20 a page; the day of a
 * like is shown over the first row of that day. Tapping a row opens the review video.
 */
public class LikeCinecismFragment extends Fragment implements CommentActionListener {
    public static final String URL = "https://api.example/ivideo_v4/user_liked_cinecisms";
    static final int PAGE_SIZE = 20;

    ItemActionHandler adapter;
    ErrorBlankView errorView;
    XRecyclerView recyclerView;
    private LikedActionListener listener;
    int pageIndex;
    boolean loading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LikedActionListener) {
            this.listener = (LikedActionListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_like_short_video, container, false);
        this.errorView = (ErrorBlankView) v.findViewById(R.id.ev_error);
        this.errorView.setErrorType(0);
        this.recyclerView = (XRecyclerView) v.findViewById(R.id.recycler_view_like_list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setLoadingBackgroundColor(Color.parseColor("#ffffff"));
        this.adapter = new ItemActionHandler(this, null, this.recyclerView);
        this.adapter.listType = 3;
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setPullRefreshEnabled(false);
        this.recyclerView.setLoadingListener(new CinecismLoadListener(this));
        this.recyclerView.addOnScrollListener(new CinecismScrollListener(this));
        reloadFirstPage();
        return v;
    }

    final void reloadFirstPage() {
        this.pageIndex = 0;
        load(0);
    }

    final void loadMore() {
        if (!this.loading) {
            load(this.pageIndex + 1);
        }
    }

    private void load(final int page) {
        this.loading = true;
        updateLoadState(0);
        final CinecismDataCallback callback = new CinecismDataCallback(this, page);
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                String url = URL + "?uid=" + LoginHelper.getUserId() + "&page=" + page + "&size=" + PAGE_SIZE;
                JsonPostRequest request = new JsonPostRequest(url, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (!"ok".equals(response.optString("result"))) {
                            callback.onFailure(response.optString("info"));
                            return;
                        }
                        pageIndex = page;
                        callback.onSuccess(response.optBoolean("has_more"), parse(response.optJSONArray("list")));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onFailure(String.valueOf(error.getMessage()));
                    }
                });
                request.setShouldCache(false);
                NetRequestManager.getRequestQueue().add(request);
            }
        });
    }

    static List<CinecismInfo> parse(JSONArray array) {
        List<CinecismInfo> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) {
                continue;
            }
            CinecismInfo info = new CinecismInfo();
            info.video = VideoInfo.fromJson(json.optJSONObject("video"));
            info.userInfo = VideoUserInfo.parseFrom(json.optJSONObject("user_info"));
            info.likedTime = json.optLong("liked_time") * 1000L;
            list.add(info);
        }
        return list;
    }

    /**
     * Tells the host the load state (0 loading, 1 failed, 2 loaded).
     */
    final void updateLoadState(int state) {
        if (state != 0) {
            this.loading = false;
            if (this.recyclerView != null) {
                this.recyclerView.loadMoreComplete();
            }
        }
        if (this.listener != null) {
            this.listener.onActionCancelled(state);
        }
    }

    /**
     * Rows of the liked reviews; the first row of each day shows the day.
     */
    final List buildItems(List cinecisms) {
        List<PersonalItem> items = new ArrayList<>();
        long previous = 0;
        if (this.adapter.getItemCount() > 0) {
            Object last = this.adapter.getItem(this.adapter.getItemCount() - 1).data;
            if (last instanceof CinecismInfo) {
                previous = ((CinecismInfo) last).likedTime;
            }
        }
        for (Object o : cinecisms) {
            CinecismInfo info = (CinecismInfo) o;
            info.showTime = previous == 0 || !sameDay(previous, info.likedTime);
            previous = info.likedTime;
            items.add(new PersonalItem<>(info, ItemActionHandler.TYPE_LIKED_CINECISM));
        }
        return items;
    }

    static boolean sameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Action 16 opens the liked review video.
     */
    @Override
    public final void onAction(int type, Object data) {
        if (type == 16 && data instanceof CinecismInfo) {
            CinecismInfo info = (CinecismInfo) data;
            if (info.video == null) {
                return;
            }
            ReportHelper.reportClick("cinecism", info.video.videoId, "cinecism");
            com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity.ShortMovieParams params =
                    new com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity.ShortMovieParams();
            params.publisherId = info.video.publisherId;
            params.publisherName = info.video.publisherName;
            params.from = com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity.From.PER_ZAN_LIST;
            params.videoId = info.video.videoId;
            params.gcid = info.video.gcid;
            params.title = info.video.title;
            params.coverUrl = info.video.posterUrl;
            params.playUrl = info.video.playUrl;
            params.duration = info.video.duration;
            com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity.start(getContext(), params);
        }
    }

    @Override
    public final void onKeywordChanged(String keyword) {
    }
}
