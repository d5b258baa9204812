package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.personal.PersonalUi;
import com.cyvolio.downloadprovider.personal.message.messagecenter.view.AcquaintanceChatViewHolder;
import com.cyvolio.downloadprovider.web.browser.BrowserActivity;
import com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Bob's chat with Alice, opened from the message center of the USER tab: the share picker lists
 * tasks by name and tells an empty page, a favourite site is shared into it as a card, and a burst of
 * texts is stopped by the send limit, which the next account to sign in does not inherit; a download
 * link in a text is one link whose tap offers its task, and a site's address opens the site.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatShareAndLimitTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() throws Exception {
        PersonalTestSupport.signOut();
        server.stop();
    }

    private AppHost host;
    private Activity main;

    private Activity openChatWithAlice() throws Exception {
        host = new AppHost(null);
        main = PersonalTestSupport.signInFromUserTab(host, "bob", "bob-pass");
        return openChat();
    }

    /** The chat of the message center's acquaintance row, opened from the USER tab. */
    private Activity openChat() throws Exception {
        main.findViewById(R.id.user_center_message_entry).performClick();
        Activity inbox = PersonalTestSupport.open(host, main);
        RecyclerView list = (RecyclerView) inbox.findViewById(R.id.message_center_list);
        View[] row = new View[1];
        PersonalTestSupport.idleUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            PersonalUi.layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)) instanceof AcquaintanceChatViewHolder) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
        return PersonalTestSupport.open(host, inbox);
    }

    @Test
    public void favouriteSiteIsSharedAsACard() throws Exception {
        boolean[] kept = new boolean[1];
        WebsiteFavoriteManager.getInstance().addCollection("https://www.example.org/film", "示例电影站", "", "test",
                new WebsiteFavoriteManager.FavoriteCancelCallback() {
                    @Override
                    public void onSuccess() {
                        kept[0] = true;
                    }

                    @Override
                    public void onFailure() {
                    }
                });
        PersonalTestSupport.idleUntil(() -> kept[0]);
        Activity chat = openChatWithAlice();
        int before = server.table("chat_messages").size();
        chat.findViewById(R.id.chat_share).performClick();
        AppHost.idle();
        DialogFragment share = (DialogFragment) ((FragmentActivity) chat).getSupportFragmentManager()
                .findFragmentByTag("MessageTaskAndWebsiteShareDialogFragment");
        assertNotNull(share);
        View dialog = share.getDialog().getWindow().getDecorView();
        ViewPager pager = (ViewPager) dialog.findViewById(R.id.vp_fragment);
        assertEquals(2, pager.getAdapter().getCount());
        View send = dialog.findViewById(R.id.send_tv);

        pager.setCurrentItem(1);
        AppHost.idle();
        RecyclerView sites = (RecyclerView) dialog.findViewById(R.id.website_recycler_view);
        PersonalTestSupport.idleUntil(() -> {
            PersonalUi.layout(sites);
            return sites.findViewById(R.id.share_website_title) != null;
        });
        ((View) sites.findViewById(R.id.share_website_title).getParent().getParent()).performClick();
        assertTrue(send.isEnabled());
        send.performClick();
        PersonalTestSupport.idleUntil(() -> server.table("chat_messages").size() > before);
        Map<String, Object> card = server.table("chat_messages").get(server.table("chat_messages").size() - 1);
        assertTrue(String.valueOf(card), String.valueOf(card).contains("\"name\":\"示例电影站\""));
        assertFalse(share.isAdded());
    }

    @Test
    public void taskRowsShowNameAndSizeAndNoSitesShowTheEmptyText() throws Exception {
        Activity chat = openChatWithAlice();
        String url = "https://dl.example/tool.apk";
        assertTrue(DownloadTaskManager.createTask(url, "tool.apk", new TaskStatInfo("manual/test", url, ""), null));
        PersonalTestSupport.idleUntil(() -> DownloadTaskManager.getInstance().getTaskIdByUrl(url) != -1);
        chat.findViewById(R.id.chat_share).performClick();
        AppHost.idle();
        View dialog = ((DialogFragment) ((FragmentActivity) chat).getSupportFragmentManager()
                .findFragmentByTag("MessageTaskAndWebsiteShareDialogFragment")).getDialog().getWindow().getDecorView();
        RecyclerView tasks = (RecyclerView) dialog.findViewById(R.id.share_website_rev);
        PersonalTestSupport.idleUntil(() -> {
            PersonalUi.layout(tasks);
            return tasks.findViewById(R.id.titleTextView) != null;
        });
        TextView title = (TextView) tasks.findViewById(R.id.titleTextView);
        assertEquals("tool.apk", title.getText().toString());
        assertTrue(title.isShown());
        assertTrue(tasks.findViewById(R.id.tagSize).isShown());

        ((ViewPager) dialog.findViewById(R.id.vp_fragment)).setCurrentItem(1);
        ErrorBlankView empty = (ErrorBlankView) dialog.findViewById(R.id.ev_error);
        PersonalTestSupport.idleUntil(() -> empty.isShown());
        assertEquals("暂无内容", empty.getTitleView().getText().toString());
    }

    @Test
    public void downloadLinksInATextAreWholeLinksWhoseTapMakesTheTask() throws Exception {
        String magnet = "magnet:?xt=urn:btih:c9e15763f722f23e98a29decdfae341b98d53056&dn=Text.Link.Pack.mkv";
        String ed2k = "ed2k://|file|Text.Link.Pack.mkv|1048576|0123456789ABCDEF0123456789ABCDEF|/";
        server.table("chat_messages").add(StubServer.map("id", 4L, "from_uid", 100001L, "to_uid", 100002L, "type", 1,
                "content", "Also: " + magnet + " or " + ed2k, "created_at", 1765300000L, "read", 1));
        Activity chat = openChatWithAlice();
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.chat_message_list);
        TextView[] text = new TextView[1];
        PersonalTestSupport.idleUntil(() -> {
            PersonalUi.layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = (TextView) list.getChildAt(i).findViewById(R.id.messageText);
                text[0] = t != null && t.getText().toString().startsWith("Also:") ? t : text[0];
            }
            return text[0] != null;
        });
        Spanned spanned = (Spanned) text[0].getText();
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        List<String> links = new ArrayList<>();
        for (ClickableSpan span : spans) {
            links.add(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString());
        }
        assertEquals(Arrays.asList(magnet, ed2k), links);

        spans[0].onClick(text[0]);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm_btn).performClick();
        PersonalTestSupport.idleUntil(() -> DownloadTaskManager.getInstance().getTaskIdByUrl(magnet) != -1);
        assertTrue(DownloadTaskManager.getInstance().getTaskIdByUrl(magnet) != -1);
    }

    /** A site's address in a text is a link whose tap opens the site in the browser, not a task offer. */
    @Test
    public void siteAddressInATextOpensTheSite() throws Exception {
        String site = "https://www.example.com";
        server.table("chat_messages").add(StubServer.map("id", 4L, "from_uid", 100001L, "to_uid", 100002L, "type", 1,
                "content", "Home: " + site, "created_at", 1765300000L, "read", 1));
        Activity chat = openChatWithAlice();
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.chat_message_list);
        TextView[] text = new TextView[1];
        PersonalTestSupport.idleUntil(() -> {
            PersonalUi.layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = (TextView) list.getChildAt(i).findViewById(R.id.messageText);
                text[0] = t != null && t.getText().toString().startsWith("Home:") ? t : text[0];
            }
            return text[0] != null;
        });
        Spanned spanned = (Spanned) text[0].getText();
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(1, spans.length);

        spans[0].onClick(text[0]);
        Intent browser = shadowOf(chat).getNextStartedActivity();
        assertNotNull(browser);
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(site, browser.getStringExtra("url"));
    }

    @Test
    public void burstOfTextsIsStoppedByTheLimitWhichEndsWithTheAccount() throws Exception {
        Activity chat = openChatWithAlice();
        EditText input = (EditText) chat.findViewById(R.id.chat_input);
        int before = server.table("chat_messages").size();
        for (int i = 1; i <= 12; i++) {
            input.setText("hi " + i);
            chat.findViewById(R.id.chat_send).performClick();
            int sent = Math.min(i, 11);
            // a person sends the next text once the last one shows as sent
            PersonalTestSupport.idleUntil(() -> server.table("chat_messages").size() == before + sent
                    && Integer.valueOf(sent).equals(MessageSendLimiter.getInstance().sentCountByUser.get(100001L)));
        }
        // the eleventh text goes out and starts the block; the twelfth is held back
        assertEquals(before + 11, server.table("chat_messages").size());
        assertEquals(chat.getString(R.string.personal_chat_send_blocked),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.xl_toast_txt)).getText().toString());

        // Bob signs out; Carol, who follows Alice, signs in next and her first text to Alice goes out
        PersonalTestSupport.signOut();
        server.table("accounts").add(StubServer.map("userid", 100003L, "account", "carol", "password", "carol-pass", "nickname", "Carol",
                "avatar", "", "phone", "", "vip", StubServer.map("is_vip", 0, "vip_type", 0, "vip_level", 0, "expire_date", "")));
        server.table("home_follows").add(StubServer.map("userid", 100003L, "follow_uid", 100001L));
        server.table("chat_messages").add(StubServer.map("id", 100L, "from_uid", 100001L, "to_uid", 100003L, "type", 1,
                "content", "Hi Carol", "created_at", 1765300000L, "read", 1));
        PersonalTestSupport.signIn("carol", "carol-pass");
        Activity next = openChat();
        ((EditText) next.findViewById(R.id.chat_input)).setText("hello Alice");
        next.findViewById(R.id.chat_send).performClick();
        PersonalTestSupport.idleUntil(() -> {
            synchronized (server) {
                return String.valueOf(server.table("chat_messages")).contains("hello Alice");
            }
        });
        Map<String, Object> sent = server.table("chat_messages").get(server.table("chat_messages").size() - 1);
        assertEquals("hello Alice", sent.get("content"));
        assertEquals(100003L, ((Number) sent.get("from_uid")).longValue());
    }
}
