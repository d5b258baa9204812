package com.cyvolio.downloadprovider.personal.message.chat.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.web.website.model.WebsiteItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The favourite and visited sites on the website page of the share dialog. A tap ticks or unticks
 * a site; the site's record is marked (pinned) and handed to the dialog's selection.
 */
public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.WebsiteHolder> {
    private final Context context;
    private final MessageShareTaskAndWebsiteViewModel viewModel;
    private final List<WebsiteItem> items = new ArrayList<>();

    public CollectionAdapter(Context context, MessageShareTaskAndWebsiteViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    @SuppressWarnings("unchecked")
    public void setData(List list) {
        items.clear();
        if (list != null) {
            items.addAll((List<WebsiteItem>) list);
        }
        notifyDataSetChanged();
    }

    @Override
    public WebsiteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WebsiteHolder(LayoutInflater.from(context).inflate(R.layout.item_message_share_website, parent, false));
    }

    @Override
    public void onBindViewHolder(final WebsiteHolder holder, int position) {
        final WebsiteItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.url.setText(item.getUrl());
        holder.check.setChecked(item.checked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.checked = !item.checked;
                item.record.pinned = item.checked;
                holder.check.setChecked(item.checked);
                viewModel.websiteUploader.setValue(Collections.singletonList(item.record));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class WebsiteHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView title;
        final TextView url;

        WebsiteHolder(View itemView) {
            super(itemView);
            check = (CheckBox) itemView.findViewById(R.id.share_website_check);
            title = (TextView) itemView.findViewById(R.id.share_website_title);
            url = (TextView) itemView.findViewById(R.id.share_website_url);
        }
    }
}
