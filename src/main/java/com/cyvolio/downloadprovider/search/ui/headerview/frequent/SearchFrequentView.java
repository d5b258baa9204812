/*
 * Header panel that shows recent, frequent, collection and website search entries, with fold, edit
 * and delete controls. loadFrequentWords builds the entries off the main thread through
 * LoadFrequentRunnable, which posts UpdateFlowRunnable back through mainHandler. Item taps go to
 * WordsFlowItemClickListener, and each layout pass goes to FrequentGlobalLayoutListener. The
 * folded flag sets the flow's line limit to 3 or 5, and entering edit mode unfolds first. Stored
 * records are deleted on a write executor while the matching views are removed at once.
 */
package com.cyvolio.downloadprovider.search.ui.headerview.frequent;

import android.content.Context;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.concurrent.ThreadPools.SerialExecutors;
import com.cyvolio.downloadprovider.config.SiteFilterConfig;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.search.data.SearchDataManager;
import com.cyvolio.downloadprovider.search.util.SearchReporter;
import com.cyvolio.downloadprovider.search.ui.headerview.frequent.store.SearchFrequentClearTask;
import com.cyvolio.downloadprovider.search.ui.headerview.frequent.store.SearchFrequentInfo;

import java.util.List;

public class SearchFrequentView extends ConstraintLayout implements View.OnClickListener {
    private ImageView deleteIcon;
    private TextView deleteAllText;
    private TextView finishText;
    ImageView foldIcon;
    SearchFrequentFlowLayout flowLayout;
    /**
     * Created in initView, so it posts to the looper of the thread that constructed the view.
     */
    Handler mainHandler;
    /**
     * Guards against overlapping loads; loadFrequentWords sets it and UpdateFlowRunnable clears
     * it.
     */
    boolean loading = false;
    /**
     * The layout and click listeners read this flag to choose the "default" or "more" report
     * label.
     */
    boolean folded = true;

    public SearchFrequentView(Context context) {
        super(context);
        initView(context);
    }

    public SearchFrequentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchFrequentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Builds the short label for an entry; a word-only record longer than 10 characters becomes
     * its first 10 characters plus one extra character, so a 12-character word shows as 11
     * characters.
     */
    static String buildDisplayText(SearchFrequentInfo item) {
        String text;
        if (TextUtils.isEmpty(item.host)) {
            text = item.word;
            if (item.word.length() > 10) {
                text = text.substring(0, 10) + (char) 8230;
            }
        } else {
            text = "";
            // For site records a path prefix comes first; a path longer than 4 characters is cut
            // to 4 plus one extra character, and a space follows.
            if (!TextUtils.isEmpty(item.path)) {
                if (item.path.length() > 4) {
                    text = text + item.path.substring(0, 4) + (char) 8230 + " ";
                } else {
                    text = text + item.path + " ";
                }
            }
            // The host is cut the same way at 15 characters; for example, path "videos" with a
            // 20-character host gives 4+1 characters, a space, then 15+1 characters.
            if (item.host.length() > 15) {
                return text + item.host.substring(0, 15) + (char) 8230;
            }
            return text + item.host;
        }
        return text;
    }

    private void initView(Context context) {
        this.mainHandler = new Handler();
        View view = LayoutInflater.from(context).inflate(R.layout.search_frequent_layout, this, true);
        this.deleteIcon = (ImageView) view.findViewById(R.id.search_frequent_delete_icon);
        this.deleteAllText = (TextView) view.findViewById(R.id.search_frequent_delete_all);
        this.finishText = (TextView) view.findViewById(R.id.search_frequent_finish);
        this.foldIcon = (ImageView) view.findViewById(R.id.search_frequent_fold_icon);
        this.deleteIcon.setOnClickListener(this);
        this.deleteAllText.setOnClickListener(this);
        this.finishText.setOnClickListener(this);
        this.foldIcon.setOnClickListener(this);
        this.flowLayout = (SearchFrequentFlowLayout) view.findViewById(R.id.search_frequent_words_flow);
        this.flowLayout.setOnClickItemListener(new WordsFlowItemClickListener(this));
        // The global layout listener reports exposure and updates the fold icon after each layout
        // of the flow.
        this.flowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new FrequentGlobalLayoutListener(this));
    }

    /**
     * showDeleteIcon controls the trash icon on its own, because callers hide it while editing and
     * show it only when editable entries exist.
     */
    final void setEditState(boolean editMode, boolean showDeleteIcon) {
        if (editMode) {
            this.deleteAllText.setVisibility(View.VISIBLE);
            this.finishText.setVisibility(View.VISIBLE);
            // Entering edit mode unfolds first, so the flow shows up to 5 lines while items are
            // being deleted.
            if (this.folded) {
                toggleFold();
            }
            this.flowLayout.setEditMode(true);
        } else {
            this.deleteAllText.setVisibility(View.GONE);
            this.finishText.setVisibility(View.GONE);
            this.flowLayout.setEditMode(false);
        }
        if (showDeleteIcon) {
            this.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            this.deleteIcon.setVisibility(View.GONE);
        }
    }

    private void toggleFold() {
        this.folded = !this.folded;
        ImageView imageView = this.foldIcon;
        // The fold icon turns to 180 degrees when unfolded and back to 0 when folded.
        float f = this.folded ? 0.0f : 180.0f;
        imageView.animate().rotation(f);
        // setMaxLine also resets exposureReported, so the new set of visible items is reported
        // after the next layout.
        this.flowLayout.setMaxLine(this.folded ? 3 : 5);
        SearchReporter.reportFrequentAction(this.folded ? "unfold" : "fold");
    }

    // Search engine hosts, configured host keywords and filtered words are not shown
    static boolean shouldShowWord(SearchFrequentInfo item) {
        // A record without a host is checked as a word by exact match, and a null filtered-word
        // list lets every word through; host checks match by substring, so subdomains match too.
        if (TextUtils.isEmpty(item.host)) {
            List<String> list = SearchDataManager.getInstance().filteredWords;
            if (list != null) {
                for (String word : list) {
                    if (word.equals(item.word)) {
                        return false;
                    }
                }
            }
        } else {
            String host = item.host;
            if (host.contains("so.com") || host.contains("baidu.com") || host.contains("sogou.com") || host.contains("sm.cn")) {
                return false;
            }
            host = item.host;
            boolean isContains = false;
            if (!TextUtils.isEmpty(host)) {
                for (String keyword : SiteFilterConfig.getInstance().getBlockedHostKeywords()) {
                    if (host.contains(keyword)) {
                        isContains = true;
                        break;
                    }
                }
            }
            if (isContains) {
                return false;
            }
        }
        return true;
    }

    public final void loadFrequentWords() {
        // Calls made while a load is running are dropped, not queued.
        if (!this.loading) {
            this.loading = true;
            SerialExecutors.executeRead(new LoadFrequentRunnable(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_frequent_delete_all:
                // The stored records are cleared on the write executor, while the views are
                // removed right away on this thread.
                SerialExecutors.executeWrite(new SearchFrequentClearTask());
                int count = this.flowLayout.getEditableViewCount();
                SearchFrequentFlowLayout searchFrequentFlowLayout = this.flowLayout;
                // Taken before the removal, to see which child follows the editable items.
                FrequentFlowItemView lastView = (FrequentFlowItemView) searchFrequentFlowLayout.getChildAt(searchFrequentFlowLayout.getChildCount() - 1);
                // Removal starts at index 1 because LoadFrequentRunnable puts the collection entry
                // first, with the editable entries right after it.
                this.flowLayout.removeViews(1, count);
                // Keep the current height until the removal transition ends
                if (!lastView.editMode) {
                    this.flowLayout.getLayoutParams().height = this.flowLayout.getHeight();
                }
                // Both the edit controls and the trash icon are hidden, since no editable entries
                // remain.
                setEditState(false, false);
                SearchReporter.reportFrequentAction("clear");
                return;
            case R.id.search_frequent_delete_icon:
                setEditState(true, false);
                SearchReporter.reportFrequentAction("trash");
                return;
            case R.id.search_frequent_finish:
                setEditState(false, true);
                SearchReporter.reportFrequentAction("cancel");
                return;
            case R.id.search_frequent_fold_icon:
                // Folding is ignored while editing, so the flow stays at its unfolded line limit.
                if (!this.flowLayout.editMode) {
                    toggleFold();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
