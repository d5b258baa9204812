package com.cyvolio.downloadprovider.publiser.per;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvolio.common.commonview.UnifiedLoadingView;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.publiser.common.CommentActionListener;
import com.cyvolio.downloadprovider.publiser.per.model.PersonalFeedInfo;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list page of a publisher (published or dynamic): the user's feed entries, newest first, paged
 * by the cursor of the last entry.
 */
public abstract class HistoryItemFragment extends Fragment implements CommentActionListener {
    public static final String ARG_USER_ID = "user_id";
    public static final String ARG_KIND = "kind";

    long userId;
    String itemType;
    long cursor;
    Integer totalCount = 0;
    boolean loading;
    XRecyclerView recyclerView;
    ItemActionHandler adapter;
    UnifiedLoadingView loadingView;
    View errorView;
    View emptyView;

    /** The row type of a feed entry on this page; 0 or less leaves the entry out. */
    abstract int viewTypeOf(PersonalFeedInfo info);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.userId = args.getLong(ARG_USER_ID);
            this.itemType = args.getString(ARG_KIND);
        }
    }

    final boolean isOwnPage() {
        return LoginHelper.isLoggedIn() && LoginHelper.getUserId() == this.userId;
    }

    static void onLoadFinished(HistoryItemFragment fragment) {
        fragment.loading = false;
    }

    static List<PersonalItem> toPersonalItems(HistoryItemFragment fragment, List list) {
        List<PersonalItem> items = new ArrayList<>();
        if (list == null) {
            return items;
        }
        for (Object o : list) {
            PersonalFeedInfo info = (PersonalFeedInfo) o;
            int type = fragment.viewTypeOf(info);
            if (type > 0) {
                items.add(new PersonalItem<>(info, type));
            }
        }
        return items;
    }

    @Override
    public final void onKeywordChanged(String keyword) {
    }
}
