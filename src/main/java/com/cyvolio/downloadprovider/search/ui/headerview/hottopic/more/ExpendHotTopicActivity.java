package com.cyvolio.downloadprovider.search.ui.headerview.hottopic.more;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.publiser.campaign.TopicDetailActivity;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;
import com.cyvolio.downloadprovider.search.data.HotTopicLoader;
import com.cyvolio.downloadprovider.search.manager.SearchConfigManager;
import com.cyvolio.downloadprovider.search.manager.SearchDataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * All hot topics in one list; a tap opens the topic.
 */
public class ExpendHotTopicActivity extends BaseActivity {
    final List<TopicInfo> topics = new ArrayList<>();
    ArrayAdapter<String> adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ExpendHotTopicActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expend_hot_topic);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_hot_topics);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TopicDetailActivity.start(ExpendHotTopicActivity.this, topics.get(position).topicName, "SEARCH_HOT_TOPIC_MORE");
            }
        });
        SearchConfigManager manager = SearchConfigManager.getInstance();
        manager.hotTopics.observe(this, new Observer<List<TopicInfo>>() {
            @Override
            public void onChanged(@Nullable List<TopicInfo> list) {
                topics.clear();
                adapter.clear();
                if (list != null) {
                    topics.addAll(list);
                    for (TopicInfo topic : list) {
                        adapter.add("#" + topic.topicName + "#");
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        if (manager.hotTopics.getValue() == null) {
            ThreadPools.execute(new HotTopicLoader(manager.dataSource, new SearchDataCallback(manager)));
        }
    }
}
