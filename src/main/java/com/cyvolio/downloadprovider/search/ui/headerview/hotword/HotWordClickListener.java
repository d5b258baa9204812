/*
 * Routes a tapped hot-word chip to a destination chosen by the type of the HotWordInfo behind it.
 * The destinations are a topic page, a web view, a publisher page or a short-video detail page; ad
 * and unrecognised types instead record the word in search history and run a browser search for
 * it. Once the switch finishes, the click is always reported. The listener is created by
 * SearchHotWordFlowLayout and uses that layout only as a source of Context.
 */
package com.cyvolio.downloadprovider.search.ui.headerview.hotword;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.personal.user.account.AccountLoginLauncher;
import com.cyvolio.downloadprovider.publiser.campaign.TopicDetailActivity;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovider.search.model.HotWordInfo;
import com.cyvolio.downloadprovider.search.util.SearchReporter;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.BaseWordsFlowLayout;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItemView;
import com.cyvolio.downloadprovider.search.ui.search.SearchOperateActivity;
import com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity;
import com.cyvolio.downloadprovider.web.WebLauncher;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.base.CustomWebViewActivity;

final class HotWordClickListener implements BaseWordsFlowLayout.ItemClickListener {
    final SearchHotWordFlowLayout layout;

    HotWordClickListener(SearchHotWordFlowLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onItemClick(WordsFlowItemView wordsFlowItemView) {
        // The cast relies on SearchHotWordFlowLayout.setHotWords having put a HotWordInfo into
        // every item's source field.
        HotWordInfo hotWordInfo = (HotWordInfo) wordsFlowItemView.getData().source;

        String word = hotWordInfo.word;
        String type = hotWordInfo.type;
        String sourceUrl = hotWordInfo.target;
        // A switch on a String throws NullPointerException when type is null, so a null type is
        // switched on as an empty string and takes the default branch.
        switch (type == null ? "" : type) {
            case HotWordItemView.RECOMMEND_WORD_TYPE_TOPIC:
                // Topic words lose every '#' character, so "#music#" becomes "music"; a null or
                // empty word is passed on as it is.
                TopicDetailActivity.start(layout.getContext(), word == null || word.isEmpty() ? word : word.replace("#", ""), "SEARCH_HOT_WORD");
                break;
            case HotWordItemView.RECOMMEND_WORD_TYPE_LINK:
                CustomWebViewActivity.start(layout.getContext(), "", sourceUrl, "", CustomWebViewActivity.class);
                break;
            case HotWordItemView.RECOMMEND_WORD_TYPE_USER_CENTER:
                try {
                    // For user-centre words the target must be a numeric user id; a non-numeric
                    // target only logs the stack trace and opens nothing, and the report below
                    // still runs.
                    long userId = Long.valueOf(sourceUrl);
                    AccountLoginLauncher.startPublisher(layout.getContext(), userId, "", "", "", PublisherActivity.From.SEARCH_PAGE_SEARCHINALL);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case HotWordItemView.RECOMMEND_WORD_TYPE_SHORTVIDEO:
                ShortMovieDetailActivity.start(layout.getContext(), ShortMovieDetailActivity.From.SEARCH_PAGE_SEARCHINALL, sourceUrl, "", "",0,0,"","");
                break;
            // Ad words fall through to the default branch, so they are handled exactly like words
            // of an unknown type.
            case HotWordItemView.RECOMMEND_WORD_TYPE_AD:
            default:
                // 添加到搜索历史记录中
                ThreadPools.SerialExecutors.executeWrite(new HotWordSearchRunnable(layout, word));
                WebLauncher.getInstance().openBrowser(layout.getContext(), 22, word, BrowserFrom.SEARCH_HOT_WORD);
                SearchReporter.reportSearchClick("search_page_hot", word, "word", "quanwang");
                SearchReporter.reportButtonClick("hotword", "word", word, "quanwang");
                break;
        }

        // This runs after every branch, including a failed user-id parse.
        SearchReporter.reportHotWordClick(SearchOperateActivity.searchFrom, "searchinall", hotWordInfo);
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public final void onItemLongClick(WordsFlowItemView itemView) {

    }
}
