package com.cyvolio.downloadprovider.vod.recordpublish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.vod.recordpublish.flowlayout.FlowLayout;
import com.cyvolio.downloadprovider.vod.recordpublish.topicsearch.TopicSearchError;
import com.cyvolio.downloadprovider.vod.recordpublish.topicsearch.TopicSearchItem;
import com.cyvolio.downloadprovider.vod.recordpublish.topicsearch.TopicSearchListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks the topic of a video being published: hot topics and recent searches while the box is
 * empty, matching topics while typing (searched 1 s after the last key), at most 12 characters.
 * The picked topic goes back to the caller as the "topic" extra (with "ylvalue", its video pages).
 */
public class VodPlayerTopicSelectActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1021;
    static final int MAX_TOPIC_LENGTH = 12;
    static final int MAX_RECENT_WORDS = 10;
    static final String PREFS = "vod_topic_select";
    static final String KEY_RECENT = "recent_words";
    static final String EXTRA_TOPIC = "topic";

    static String reportPage = "";
    static String reportSource = "";
    static Context appContext;

    EditText searchEdit;
    boolean searchFocused;
    String currentQuery;
    final Handler handler = new Handler(Looper.getMainLooper());
    View hotTopicLayout;
    View searchResultLayout;
    final List<TopicSearchItem> topics = new ArrayList<>();
    final List<TopicSearchItem> hotTopics = new ArrayList<>();
    TopicAdapter topicAdapter;
    TopicAdapter hotTopicAdapter;
    TopicLoader topicLoader;
    FlowLayout recentLayout;

    public static void startTopicSelect(Activity activity, String topic, String page, String source) {
        reportPage = page == null ? "" : page;
        reportSource = source == null ? "" : source;
        Intent intent = new Intent(activity, VodPlayerTopicSelectActivity.class);
        intent.putExtra(EXTRA_TOPIC, topic);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Keeps a searched word at the front of the recent searches (10 at most, no repeats). */
    static void saveSearchWord(String word) {
        if (appContext == null || TextUtils.isEmpty(word)) {
            return;
        }
        List<String> words = new ArrayList<>(recentWords(appContext));
        words.remove(word);
        words.add(0, word);
        while (words.size() > MAX_RECENT_WORDS) {
            words.remove(words.size() - 1);
        }
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_RECENT, TextUtils.join("\n", words)).apply();
    }

    static List<String> recentWords(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String joined = prefs.getString(KEY_RECENT, "");
        if (TextUtils.isEmpty(joined)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(joined.split("\n")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        setContentView(R.layout.activity_vod_topic_select);
        VodTopicSearchBar searchBar = (VodTopicSearchBar) findViewById(R.id.topic_search_bar);
        searchEdit = searchBar.editText;
        searchEdit.setHint(R.string.topic_search_hint);
        searchEdit.setFilters(new InputFilter[]{new TextLengthLimiter(MAX_TOPIC_LENGTH, new ExceedLimitCallback(this))});
        searchBar.setOnSearchFocusChangeListener(new SearchFocusChangeListener(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        hotTopicLayout = findViewById(R.id.topic_hot_layout);
        searchResultLayout = findViewById(R.id.topic_search_result_layout);
        recentLayout = (FlowLayout) findViewById(R.id.topic_recent_flow);
        int spacing = (int) (8 * getResources().getDisplayMetrics().density);
        recentLayout.setSpacing(spacing, spacing);
        findViewById(R.id.topic_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                finish();
            }
        });

        RecyclerView resultList = (RecyclerView) findViewById(R.id.topic_search_result_list);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        topicAdapter = new TopicAdapter(this, topics);
        topicAdapter.listener = new HotTopicClickListener(this);
        resultList.setAdapter(topicAdapter);

        RecyclerView hotList = (RecyclerView) findViewById(R.id.topic_hot_list);
        hotList.setLayoutManager(new LinearLayoutManager(this));
        hotTopicAdapter = new TopicAdapter(this, hotTopics);
        hotTopicAdapter.listener = new HotTopicClickListener(this);
        hotList.setAdapter(hotTopicAdapter);

        final TopicSearchCallback searchCallback = new TopicSearchCallback(this);
        topicLoader = new TopicLoader(new TopicSearchListener() {
            @Override
            public void onSuccess(List<TopicSearchItem> list) {
                topics.clear();
                topicAdapter.notifyDataSetChanged();
                searchCallback.onSuccess(list);
            }

            @Override
            public void onError(TopicSearchError error) {
                searchCallback.onError(error);
            }
        });
        topicLoader.loadHot(new TopicSearchListener() {
            @Override
            public void onSuccess(List<TopicSearchItem> list) {
                hotTopics.clear();
                hotTopics.addAll(list);
                hotTopicAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(TopicSearchError error) {
            }
        });
        showRecentWords();
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        String topic = getIntent().getStringExtra(EXTRA_TOPIC);
        if (!TextUtils.isEmpty(topic)) {
            searchEdit.setText(topic);
        }
    }

    private void showRecentWords() {
        recentLayout.removeAllViews();
        for (String word : recentWords(this)) {
            TextView tag = new TextView(this);
            tag.setText("#" + word + "#");
            tag.setTextColor(getResources().getColor(R.color.common_text_blue_color));
            tag.setBackgroundResource(R.drawable.topic_tag_bg);
            int padH = (int) (10 * getResources().getDisplayMetrics().density);
            int padV = (int) (4 * getResources().getDisplayMetrics().density);
            tag.setPadding(padH, padV, padH, padV);
            tag.setOnClickListener(new TopicTagClickListener(this));
            recentLayout.addView(tag);
        }
        findViewById(R.id.topic_recent_title).setVisibility(recentLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /** Sends the topic back to the publish page and closes. */
    void selectTopic(String topic, int pageTotal) {
        if (TextUtils.isEmpty(topic)) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_TOPIC, topic);
        data.putExtra("ylvalue", pageTotal);
        setResult(RESULT_OK, data);
        finish();
    }

    void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && searchEdit != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
