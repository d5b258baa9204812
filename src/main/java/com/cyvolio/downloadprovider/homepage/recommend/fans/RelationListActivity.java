package com.cyvolio.downloadprovider.homepage.recommend.fans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.common.commonview.TitleBarHolder;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.user.account.AccountLoginLauncher;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the fans and follow lists of a user: a list of rows under the title bar, an empty or
 * error text, and a tap on a user row opens that user's publisher page.
 */
abstract class RelationListActivity extends BaseActivity {
    static final String EXTRA_USER_ID = "user_id";
    static final String EXTRA_FROM = "from";

    long userId;
    String from;
    ListView listView;
    TextView emptyView;
    ArrayAdapter<String> adapter;
    /** The row objects in list order: VideoUserInfo for users, anything else for other rows. */
    final List<Object> rows = new ArrayList<>();

    static void start(Context context, Class<? extends RelationListActivity> page, long userId, String from) {
        Intent intent = new Intent(context, page);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    abstract int titleRes();

    abstract void load();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation_list);
        this.userId = getIntent().getLongExtra(EXTRA_USER_ID, 0);
        this.from = getIntent().getStringExtra(EXTRA_FROM);
        new TitleBarHolder(this).titleText.setText(titleRes());
        this.listView = (ListView) findViewById(R.id.relation_list);
        this.emptyView = (TextView) findViewById(R.id.relation_empty);
        this.adapter = new ArrayAdapter<>(this, R.layout.item_relation_row, R.id.relation_row_text, new ArrayList<String>());
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowClick(rows.get(position));
            }
        });
        load();
    }

    void onRowClick(Object row) {
        if (row instanceof VideoUserInfo) {
            AccountLoginLauncher.launch(this, (VideoUserInfo) row, PublisherActivity.From.PERSONAL_CENTER);
        }
    }

    /** Replaces the rows; labels[i] is the text of rows[i]. */
    void showRows(List<Object> newRows, List<String> labels) {
        this.rows.clear();
        this.rows.addAll(newRows);
        this.adapter.clear();
        this.adapter.addAll(labels);
        this.adapter.notifyDataSetChanged();
        this.emptyView.setText(R.string.relation_list_empty);
        this.emptyView.setVisibility(newRows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void showError() {
        this.emptyView.setText(R.string.relation_list_error);
        this.emptyView.setVisibility(this.rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    static String label(VideoUserInfo user) {
        String name = user.getNickname();
        return name == null || name.isEmpty() ? user.getUid() : name;
    }
}
