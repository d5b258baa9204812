package com.cyvolio.downloadprovider.search.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.common.commonview.dialog.CommonAlertDialog;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * The search page's list: headers (frequent sites, hot words, hot topics, title) above the
 * search history, with a "clear history" footer.
 */
public class SearchHistoryListView extends ListView {
    /** One history row: type 0 is an address (shown by its page title when known), 1 a word. */
    public static class HistoryItem {
        public int type;
        public String displayText;
        public String url;
    }

    public class HistoryAdapter extends BaseAdapter {
        final SearchHistoryListView listView = SearchHistoryListView.this;
        ArrayList<HistoryItem> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public HistoryItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
            HistoryItem item = getItem(position);
            if (item.url == null) {
                item.url = item.displayText;
            }
            ((TextView) view.findViewById(R.id.tv_search_history)).setText(item.displayText);
            ((ImageView) view.findViewById(R.id.iv_search_history_icon)).setImageResource(
                    item.type == 0 ? R.drawable.search_history_website : R.drawable.search_history_word);
            view.setOnClickListener(new HistoryItemClickListener(this, item));
            view.findViewById(R.id.iv_search_history_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeItem(item);
                }
            });
            return view;
        }

        void removeItem(HistoryItem item) {
            items.remove(item);
            ThreadPools.SerialExecutors.executeWrite(new DeleteHistoryItemTask(this, item.url));
            notifyDataSetChanged();
            if (items.isEmpty()) {
                titleView.setVisibility(GONE);
                removeHistoryView.setVisibility(GONE);
            }
        }
    }

    public HistoryAdapter adapter;
    public View titleView;
    public View removeHistoryView;
    CommonAlertDialog deleteDialog;

    public SearchHistoryListView(Context context) {
        super(context);
    }

    public SearchHistoryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchHistoryListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Deletes the whole history and hides the title and the clear footer. */
    static void clearHistory(SearchHistoryListView listView) {
        ThreadPools.SerialExecutors.executeWrite(new ClearHistoryTask(listView));
        if (listView.titleView != null) {
            listView.titleView.setVisibility(GONE);
        }
        if (listView.removeHistoryView != null) {
            listView.removeHistoryView.setVisibility(GONE);
        }
    }

    /** The title of the visited page with this address, or the address itself. */
    static String getTitleForUrl(String url, Map<String, String> titleToUrl) {
        for (Map.Entry<String, String> entry : titleToUrl.entrySet()) {
            if (url.equals(entry.getValue()) && entry.getKey() != null && !entry.getKey().isEmpty()) {
                return entry.getKey();
            }
        }
        return url;
    }
}
