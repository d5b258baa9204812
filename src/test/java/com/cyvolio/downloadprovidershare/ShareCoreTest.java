package com.cyvolio.downloadprovidershare;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.cyvolio.downloadprovidershare.info.ShareInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** J22: "copy link" puts the titled link on the clipboard; WeChat without its app fails. */
@RunWith(RobolectricTestRunner.class)
public class ShareCoreTest {
    @Test
    public void copyLinkThenWeChatMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        ShareListener listener = new ShareListener() {
            @Override
            public void onShareComplete(int result, ShareOperationType type, ShareInfo shareInfo) {
                events.add(type + ":" + result);
            }

            @Override
            public void onShareItemClick(ShareOperationType type, ShareInfo shareInfo) {
                events.add("click:" + type);
            }
        };
        ShareInfo info = new ShareInfo("test", "https://share.example/s/demo123", "好看的电影");
        ShareCore core = new ShareCore();
        core.shareByOperation(activity, ShareOperationType.COPY_URL, info, listener);
        core.shareByOperation(activity, ShareOperationType.WEIXIN, info, listener);

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("【好看的电影】https://share.example/s/demo123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("[click:COPY_URL, COPY_URL:0, click:WEIXIN, WEIXIN:1]", events.toString());
    }
}
