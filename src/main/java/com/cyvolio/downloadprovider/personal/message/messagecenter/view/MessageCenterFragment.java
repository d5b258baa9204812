package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.messagecenter.MessageCenterAdapter;
import com.cyvolio.downloadprovider.personal.message.messagecenter.data.MessageCenterDataManager;

/**
 * The message-center list: the entries row, the system notices and the chats. Shown again
 * (notice count reloaded) each time the page comes back.
 */
public class MessageCenterFragment extends Fragment {
    RecyclerView recyclerView;
    MessageCenterAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_message_center, container, false);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.message_center_list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.addItemDecoration(new TopRowDividerDecoration());
        this.adapter = new MessageCenterAdapter();
        this.recyclerView.setAdapter(this.adapter);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    final void refresh() {
        if (this.adapter == null) {
            return;
        }
        this.adapter.notifyDataSetChanged();
        MessageCenterDataManager.getInstance().refreshNotices(new Runnable() {
            @Override
            public void run() {
                if (adapter != null && isAdded()) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
