package com.cyvolio.downloadprovider.web.website.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.WebLauncher;
import com.cyvolio.downloadprovider.web.website.WebsiteListener;
import com.cyvolio.downloadprovider.web.website.fragment.CollectionAndHistoryFragment;
import com.cyvolio.downloadprovider.web.website.manager.FavoriteHolder;
import com.cyvolio.downloadprovider.web.website.model.CollectWebsite;
import com.cyvolio.downloadprovider.web.website.model.HistoryWebsite;
import com.cyvolio.downloadprovider.web.website.model.WebsiteRecord;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The favourites (page 1000) or history (1001) list. A tap opens the site in the browser; while
 * active (edit mode) a tap ticks the row for deleting instead.
 */
public class WebsiteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;

    /** The rows shown. */
    public static final class DataHolder {
        public final List<WebsiteRecord> items = new ArrayList<>();
    }

    final Context context;
    final int pageType;
    final CollectionAndHistoryFragment fragment;
    final String from;
    public final DataHolder dataHolder = new DataHolder();
    final Set<WebsiteRecord> selected = new LinkedHashSet<>();
    public WebsiteListener listener;
    public AdapterCallback callback;
    public boolean showHeader;
    public boolean inTabActivity;
    public boolean pendingRefresh;
    boolean active;

    public WebsiteAdapter(Context context, int pageType, CollectionAndHistoryFragment fragment, String from) {
        this.context = context;
        this.pageType = pageType;
        this.fragment = fragment;
        this.from = from;
    }

    /** Redraws the rows the page has loaded (or marks that it should once it is shown). */
    public void refresh() {
        if (listener != null) {
            pendingRefresh = false;
            notifyDataSetChanged();
        } else {
            pendingRefresh = true;
        }
    }

    /** Turns edit mode on or off; leaving it clears the ticks. */
    public void setActive(boolean active) {
        this.active = active;
        if (!active) {
            selected.clear();
        }
        notifyDataSetChanged();
    }

    public void setHistoryData(List<WebsiteRecord> list) {
        dataHolder.items.clear();
        if (list != null) {
            dataHolder.items.addAll(list);
        }
        selected.retainAll(dataHolder.items);
        notifyDataSetChanged();
    }

    public void toggleSelected(WebsiteRecord record) {
        if (!selected.remove(record)) {
            selected.add(record);
        }
        notifyDataSetChanged();
    }

    public List<WebsiteRecord> getSelected() {
        return new ArrayList<>(selected);
    }

    /** The ticked favourites. */
    public List<WebsiteRecord> getCollections() {
        List<WebsiteRecord> result = new ArrayList<>();
        for (WebsiteRecord record : selected) {
            if (record instanceof CollectWebsite) {
                result.add(record);
            }
        }
        return result;
    }

    /** The ticked history entries. */
    public List<WebsiteRecord> getHistories() {
        List<WebsiteRecord> result = new ArrayList<>();
        for (WebsiteRecord record : selected) {
            if (record instanceof HistoryWebsite) {
                result.add(record);
            }
        }
        return result;
    }

    private boolean hasHeader() {
        return showHeader && callback != null && FavoriteHolder.getInstance().favorite != null;
    }

    @Override
    public int getItemViewType(int position) {
        return hasHeader() && position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return dataHolder.items.size() + (hasHeader() ? 1 : 0);
    }

    WebsiteRecord getItem(int position) {
        return dataHolder.items.get(position - (hasHeader() ? 1 : 0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_website_favorite_header : R.layout.item_website_record;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_HEADER) {
            CollectWebsite favorite = FavoriteHolder.getInstance().favorite;
            ((TextView) view.findViewById(R.id.tv_website_title)).setText(favorite.title);
            view.findViewById(R.id.iv_header_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onHeaderClosed();
                }
            });
            return;
        }
        final WebsiteRecord record = getItem(position);
        ((TextView) view.findViewById(R.id.tv_website_title)).setText(
                TextUtils.isEmpty(record.getTitle()) ? record.getUrl() : record.getTitle());
        ((TextView) view.findViewById(R.id.tv_website_url)).setText(record.getUrl());
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_website_select);
        checkBox.setVisibility(active ? View.VISIBLE : View.GONE);
        checkBox.setChecked(selected.contains(record));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (active) {
                    toggleSelected(record);
                } else {
                    WebLauncher.openBrowser(v.getContext(), 0, record.getUrl(), BrowserFrom.COLLECTION_HISTORY);
                }
            }
        });
    }
}
