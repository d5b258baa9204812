/*
 * Shows the view model's website list in a fragment nested under a parent fragment. createView
 * inflates the layout, takes the view model shared through the parent, and builds a plain list
 * with pull refresh and load more turned off. It then starts a website load on the serial read
 * executor and observes websiteList through MessageListObserver. The static clearCheckedState
 * unchecks every WebsiteItem in a list.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.downloadprovider.frame.BasePageFragment;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.personal.CollectionAdapter;
import com.cyvolio.downloadprovider.personal.message.chat.personal.MessageShareTaskAndWebsiteViewModel;
import com.cyvolio.downloadprovider.web.website.data.WebsiteDataSource;
import com.cyvolio.downloadprovider.web.website.data.WebsiteLoadTask;
import com.cyvolio.downloadprovider.web.website.model.WebsiteItem;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class MessageCollectionAndHistoryFragment extends BasePageFragment {
    private View rootView;
    /**
     * These views are package-private, unlike rootView, so other classes in this package can reach
     * them.
     */
    XRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    CollectionAdapter adapter;
    ErrorBlankView errorView;
    /**
     * Set in createView; null before the view is created.
     */
    private MessageShareTaskAndWebsiteViewModel viewModel = null;

    // Resets the checked flag of every website item in the list
    static void clearCheckedState(List list) {
        // A null list is a no-op; each element must be a WebsiteItem, or the cast throws
        // ClassCastException.
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ((WebsiteItem) iterator.next()).checked = false;
            }
        }
    }

    public static MessageCollectionAndHistoryFragment newInstance() {
        Bundle bundle = new Bundle();
        MessageCollectionAndHistoryFragment messageCollectionAndHistoryFragment = new MessageCollectionAndHistoryFragment();
        // The arguments bundle is empty; nothing is passed in.
        messageCollectionAndHistoryFragment.setArguments(bundle);
        return messageCollectionAndHistoryFragment;
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.rootView = layoutInflater.inflate(R.layout.collection_and_history_fragment, viewGroup, false);
        // Scoped to the parent fragment, so sibling fragments of the same parent get the same view
        // model; requireNonNull throws if there is no parent.
        this.viewModel = ViewModelProviders.of(Objects.requireNonNull(getParentFragment())).get(MessageShareTaskAndWebsiteViewModel.class);
        this.errorView = (ErrorBlankView) this.rootView.findViewById(R.id.ev_error);
        this.recyclerView = (XRecyclerView) this.rootView.findViewById(R.id.website_recycler_view);
        this.recyclerView.setPullRefreshEnabled(false);
        this.recyclerView.setLoadingMoreEnabled(false);
        this.layoutManager = new LinearLayoutManager(getContext());
        this.adapter = new CollectionAdapter(getContext(), this.viewModel);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        WebsiteDataSource websiteDataSource = this.viewModel.websiteDataSource;
        // Runs the load on the serial read executor rather than the calling thread, using the data
        // source from the shared view model.
        ThreadPools.SerialExecutors.executeRead(new WebsiteLoadTask(websiteDataSource));
        // The observer is tied to this fragment's lifecycle, so updates stop once the fragment is
        // destroyed.
        this.viewModel.websiteList.observe(this, new MessageListObserver(this));
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
