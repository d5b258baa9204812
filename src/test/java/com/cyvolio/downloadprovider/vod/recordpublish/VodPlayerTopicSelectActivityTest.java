package com.cyvolio.downloadprovider.vod.recordpublish;

import static com.cyvolio.downloadprovider.personal.PersonalTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 30: picking a topic for a video being published (hot topics, search while typing, 12 chars). */
@RunWith(RobolectricTestRunner.class)
public class VodPlayerTopicSelectActivityTest {
    @Rule
    public final PersonalTestSupport.SeedServer stub = new PersonalTestSupport.SeedServer();

    private VodPlayerTopicSelectActivity open() throws InterruptedException {
        Activity publish = Robolectric.buildActivity(Activity.class).setup().get();
        VodPlayerTopicSelectActivity.startTopicSelect(publish, "", "personal_tab", "local_video");
        Intent intent = shadowOf(publish).getNextStartedActivityForResult().intent;
        VodPlayerTopicSelectActivity picker = Robolectric.buildActivity(VodPlayerTopicSelectActivity.class, intent).setup().get();
        idleUntil(() -> picker.hotTopics.size() > 0);
        return picker;
    }

    @Test
    public void typedKeywordFindsTopicsAndAPickGoesBack() throws Exception {
        VodPlayerTopicSelectActivity picker = open();
        assertEquals("hot topics by play count", "萌宠日常", picker.hotTopics.get(0).title);

        picker.searchEdit.setText("周末");
        assertEquals(View.VISIBLE, picker.searchResultLayout.getVisibility());
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        idleUntil(() -> picker.topics.size() > 0);
        assertEquals(2, picker.topics.size());
        assertTrue(stub.server.log.contains("POST /api.vod.example/topic/search"));

        RecyclerView results = (RecyclerView) picker.findViewById(R.id.topic_search_result_list);
        results.measure(0, 0);
        results.layout(0, 0, 1000, 1000);
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.xlps_hottopic_item_ly).performClick();
        assertTrue(picker.isFinishing());
        Intent data = shadowOf(picker).getResultIntent();
        assertEquals("周末去哪儿", data.getStringExtra("topic"));
        assertEquals(16, data.getIntExtra("ylvalue", -1));
    }

    @Test
    public void typedWordIsCutAtTwelveCharsAndSentWithTheKeyboard() throws Exception {
        VodPlayerTopicSelectActivity picker = open();
        picker.searchEdit.setText("一二三四五六七八九十十一十二");
        assertEquals(12, picker.searchEdit.getText().length());
        picker.searchEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("一二三四五六七八九十十一", shadowOf(picker).getResultIntent().getStringExtra("topic"));
        assertEquals("一二三四五六七八九十十一", VodPlayerTopicSelectActivity.recentWords(picker).get(0));
    }
}
