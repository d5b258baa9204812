package com.cyvolio.downloadprovider.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.advertisement.AdManager;
import com.cyvolio.downloadprovider.member.advertisement.MemberAdConfigScene;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.personal.playrecord.PlayRecordActivity;
import com.cyvolio.downloadprovider.personal.usercenter.grid.GridItem;
import com.cyvolio.downloadprovider.personal.usercenter.grid.UserGridManager;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The USER tab of the main screen: the grids come from the configuration server, and a tap on
 * the play-history cell opens the play history.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(StubServer.seed());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void userTabShowsServerGridsAndOpensPlayHistory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class);
        intent.putExtra("tab_tag", "user");
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        activity.switchTab("user", null);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_list);
        assertNotNull(list);
        PersonalTestSupport.idleUntil(() -> list.getChildCount() >= 4);
        assertTrue(server.log.contains("GET /api.example/configuration/android/display_setting"));
        View first = list.getChildAt(0);
        assertEquals("播放记录", ((TextView) first.findViewById(R.id.user_grid_title)).getText().toString());
        first.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayRecordActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void userTabShowsTheVipButtonAndActivityBarSlotsAndDropsTheBarForAMember() throws Exception {
        android.app.Activity main = new AppHost(null).launch(null, 8);
        AdManager ads = AdManager.InstanceHolder.getInstance();
        PersonalTestSupport.idleUntil(() -> ads.getConfig(MemberAdConfigScene.user_center_vip_activity_bar) != null);
        ((android.view.ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(1).performClick();
        AppHost.idle();
        // the VIP button opens the pay page with its slot's pay parameter
        main.findViewById(R.id.user_open_vip).performClick();
        PayEntryParam param = shadowOf(main).getNextStartedActivity().getParcelableExtra(PayEntryParam.KEY);
        assertEquals("5", param.getExtra("vas_type"));
        // the activity bar shows under it and opens the activity's page
        View bar = main.findViewById(R.id.user_center_activity_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // with its picture from the picture host (not the white placeholder)
        ImageView picture = (ImageView) bar.findViewById(R.id.user_event_guide_bar);
        PersonalTestSupport.idleUntil(() -> shadowOf(picture.getDrawable()).getCreatedFromResId() == -1);
        assertTrue(server.log.contains("GET /static.example/vip/bar.png"));
        assertEquals(-1, shadowOf(picture.getDrawable()).getCreatedFromResId());
        bar.performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").startsWith("https://m.app.example/vip/activity"));

        // the test itself makes bob a member; once he signs in, the non-member bar goes
        server.table("accounts").stream().filter(a -> "bob".equals(a.get("account"))).findFirst().get().put("vip",
                StubServer.map("is_vip", 1.0, "vip_type", 5, "vip_level", 1, "expire_date", java.time.LocalDate.now().plusDays(20).toString()));
        PersonalTestSupport.signIn("bob", "bob-pass");
        PersonalTestSupport.idleUntil(() -> bar.getVisibility() == View.GONE);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void gridsArePaddedToRowsOfFourAndRedDotsCountAfterTheFirstRow() {
        List<GridItem> grids = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            GridItem item = new GridItem();
            item.key = "tool" + i;
            grids.add(item);
        }
        assertEquals(8, UserGridManager.padGrids(grids).size());
        assertEquals(8, UserGridManager.padGrids(grids).size());
        UserGridManager manager = UserGridManager.getInstance();
        manager.mGrids.clear();
        manager.mGrids.addAll(grids);
        // padding (empty keys) is never visible
        assertEquals(6, manager.getVisibleGrids().size());
        assertFalse(manager.hasRedDotGrid());
        grids.get(0).redDotType = 1;
        grids.get(0).redDotVersion = "1";
        // a dot in the first row is shown on the grid itself, not counted for "more"
        assertFalse(manager.hasRedDotGrid());
        grids.get(5).redDotType = 1;
        grids.get(5).redDotVersion = "1";
        assertTrue(manager.hasRedDotGrid());
        manager.mGrids.clear();
    }
}
