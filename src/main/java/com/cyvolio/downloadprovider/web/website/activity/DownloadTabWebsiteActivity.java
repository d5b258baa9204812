package com.cyvolio.downloadprovider.web.website.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.common.commonview.dialog.CommonAlertDialog;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.web.website.fragment.CollectionAndHistoryFragment;
import com.cyvolio.downloadprovider.web.website.fragment.DeleteClickListener;
import com.cyvolio.downloadprovider.web.website.model.WebsiteRecord;

import java.util.List;

/**
 * The favourites and history of visited sites, one tab each, with an edit mode to delete rows.
 */
public class DownloadTabWebsiteActivity extends BaseActivity {
    public static final int TAB_COLLECTION = 0;
    public static final int TAB_HISTORY = 1;
    static final String EXTRA_TAB = "tab";
    static final String EXTRA_FROM = "from";

    final CollectionAndHistoryFragment[] pages = new CollectionAndHistoryFragment[2];
    ViewPager viewPager;
    private TextView editButton;
    private View deleteBar;
    private TextView[] tabViews;
    boolean editMode;

    public static void start(Context context, int tab, String from) {
        Intent intent = new Intent(context, DownloadTabWebsiteActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_tab_website);
        String from = getIntent().getStringExtra(EXTRA_FROM);
        pages[TAB_COLLECTION] = CollectionAndHistoryFragment.newInstance(1000, from);
        pages[TAB_HISTORY] = CollectionAndHistoryFragment.newInstance(1001, from);
        viewPager = (ViewPager) findViewById(R.id.vp_website);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                CollectionAndHistoryFragment page = (CollectionAndHistoryFragment) super.instantiateItem(container, position);
                pages[position] = page;
                return page;
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        tabViews = new TextView[]{(TextView) findViewById(R.id.tv_tab_collection), (TextView) findViewById(R.id.tv_tab_history)};
        for (int i = 0; i < tabViews.length; i++) {
            final int index = i;
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                exitEditMode();
                refreshEditState();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        editButton = (TextView) findViewById(R.id.tv_edit);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    exitEditMode();
                } else {
                    enterEditMode();
                }
                refreshEditState();
            }
        });
        deleteBar = findViewById(R.id.btn_delete_selected);
        deleteBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
        int tab = getIntent().getIntExtra(EXTRA_TAB, TAB_COLLECTION);
        viewPager.setCurrentItem(tab == TAB_HISTORY ? TAB_HISTORY : TAB_COLLECTION);
        refreshEditState();
    }

    CollectionAndHistoryFragment currentPage() {
        return pages[viewPager.getCurrentItem()];
    }

    void enterEditMode() {
        editMode = true;
        currentPage().setActive(true);
    }

    public void exitEditMode() {
        editMode = false;
        for (CollectionAndHistoryFragment page : pages) {
            if (page != null && page.adapter != null) {
                page.setActive(false);
            }
        }
    }

    /** Shows the edit/done label, the delete bar and which tab is on. */
    public void refreshEditState() {
        editButton.setText(editMode ? R.string.website_edit_done : R.string.website_edit);
        deleteBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == viewPager.getCurrentItem());
        }
    }

    void confirmDelete() {
        CollectionAndHistoryFragment page = currentPage();
        if (page.adapter == null) {
            return;
        }
        List<WebsiteRecord> selected = page.adapter.getSelected();
        if (selected.isEmpty()) {
            return;
        }
        CommonAlertDialog dialog = new CommonAlertDialog(this);
        dialog.setContentText(getString(R.string.website_delete_confirm, selected.size()));
        dialog.setConfirmListener(new DeleteClickListener(page, selected, dialog));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        if (editMode) {
            exitEditMode();
            refreshEditState();
            return;
        }
        super.onBackPressed();
    }
}
