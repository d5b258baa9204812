package com.cyvolio.downloadprovider.contentpublish.website;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteActions;
import com.cyvolio.downloadprovider.contentpublish.website.view.WebsiteCardView;
import com.cyvolio.downloadprovider.homepage.HomeTestSupport;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.browser.BrowserActivity;
import com.cyvolio.downloadprovidershare.ShareOperationType;
import com.cyvolio.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: a website card opens its link in the browser and its detail page. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteCardTest {
    static final class Actions extends WebsiteActions<Object> {
        final List<String> seen = new ArrayList<>();
        public void onCommentOpened() { seen.add("comment"); }
        public PublisherActivity.From getPublisherFrom() { return null; }
        public void onShareAction(ShareOperationType type, String s, String shareChannel) { }
        public void onItemClicked() { }
        public String getCommentFrom() { return "test"; }
        public String getDetailFrom() { return "test"; }
        public void onUserOpened() { }
        public void onDetailOpened() { seen.add("detail"); }
        public void onShareResult(int result, ShareOperationType type) { }
        public void onBrowserOpened() { seen.add("browser"); }
        public BrowserFrom getBrowserFrom() { return BrowserFrom.OTHER; }
        public void recordAction(String s) { }
        public String getReportFrom() { return "test"; }
        public String getTagFrom() { return ""; }
        public String getShareSource() { return "test"; }
    }

    @Test
    public void cardOpensLinkAndDetail() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Actions actions = new Actions();
        WebsiteCardView card = new WebsiteCardView(activity, actions);
        WebsiteInfo info = WebsiteInfo.fromJson(new JSONObject().put("res_id", "site_1").put("title", "示例")
                .put("url", "https://www.example.org/").put("desc", "好网站"));
        card.bindData(info, new VideoUserInfo());

        card.findViewById(R.id.website_view).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://www.example.org/", browser.getStringExtra("url"));

        card.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebsiteDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("[browser, detail]", actions.seen.toString());
    }

    /** The website card on a publisher's page (the /publisher link). */
    private static View publisherWebsiteCard() throws Exception {
        AppHost host = new AppHost(null);
        host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("xunleiapp://cyvolio.com/publisher?userId=100001")), 8);
        Activity page = host.current();
        View decor = page.getWindow().getDecorView();
        PersonalTestSupport.idleUntil(() -> {
            HomeTestSupport.layout(page);
            return decor.findViewById(R.id.website_view) != null;
        });
        HomeTestSupport.layout(page);
        View card = decor.findViewById(R.id.website_view);
        while (!(card instanceof WebsiteCardView)) {
            card = (View) card.getParent();
        }
        return card;
    }

    /** A website on a publisher's page, shared by "copy link": its title and short link. */
    @Test
    public void copiedShareHoldsTitleAndShortLink() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            View card = publisherWebsiteCard();
            card.findViewById(R.id.tv_share_count).performClick();
            List<Map<String, Object>> links = server.table("share_links");
            int seeded = links.size();
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(ShareOperationType.COPY_URL).performClick();
            ClipboardManager clipboard = (ClipboardManager) card.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            PersonalTestSupport.idleUntil(() -> links.size() > seeded && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("/s/"));
            assertTrue("nothing copied", clipboard.hasPrimaryClip());
            assertEquals("【Summer film list】https://share.example/s/" + links.get(seeded).get("key"),
                    clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** A website card on a publisher's page shows when the website was published (the feed entry's seconds). */
    @Test
    public void publisherPageCardShowsItsPublishTime() throws Exception {
        StubServer server = StubServer.start(StubServer.seed());
        try {
            for (Map<String, Object> feed : server.table("publish_feeds")) {
                if ("web_url".equals(feed.get("res_type"))) {
                    feed.put("publish_time", System.currentTimeMillis() / 1000 - 9000);
                }
            }
            View card = publisherWebsiteCard();
            assertEquals("2小时前", ((TextView) card.findViewById(R.id.tv_publish_time)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
