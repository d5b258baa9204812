package com.cyvolio.downloadprovider.personal.user.account.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;
import com.cyvolio.downloadprovider.personal.PersonalUi;
import com.cyvolio.downloadprovider.personal.user.account.address.ui.UserRegionSelectCityActivity;
import com.cyvolio.downloadprovider.personal.user.account.address.ui.UserRegionSelectProvinceActivity;
import com.cyvolio.downloadprovider.personal.user.account.ui.UserAccountInfoActivity;
import com.cyvolio.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * The region picker: from the USER tab's account entry, province then city; the region goes to
 * the account service with the session and the account screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionPickerTest {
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

    @Test
    public void pickProvinceAndCitySavesTheRegion() throws Exception {
        AppHost.newProcess();
        PersonalTestSupport.signIn("alice", "alice-pass");
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, tab).setup().get();
        main.switchTab("user", null);
        PersonalTestSupport.idleUntil(() -> main.findViewById(R.id.user_center_account_entry) != null);
        main.findViewById(R.id.user_center_account_entry).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserAccountInfoActivity.class.getName(), next.getComponent().getClassName());
        UserAccountInfoActivity info = Robolectric.buildActivity(UserAccountInfoActivity.class, next).setup().get();
        info.findViewById(R.id.user_account_address_item).performClick();

        next = shadowOf(info).getNextStartedActivity();
        UserRegionSelectProvinceActivity provinces = Robolectric.buildActivity(UserRegionSelectProvinceActivity.class, next).setup().get();
        RecyclerView provinceList = (RecyclerView) provinces.findViewById(R.id.rcv_user_account_address);
        assertEquals("header and 34 provinces", 35, provinceList.getAdapter().getItemCount());
        // Guangdong is the 19th province of the list, after the located-place header.
        PersonalUi.tapRow(provinceList, 19);
        next = shadowOf(provinces).getNextStartedActivity();
        assertEquals(UserRegionSelectCityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(44, next.getIntExtra("provinceCode", -1));
        assertEquals("广东省", next.getStringExtra("province"));

        UserRegionSelectCityActivity cities = Robolectric.buildActivity(UserRegionSelectCityActivity.class, next).setup().get();
        RecyclerView cityList = (RecyclerView) cities.findViewById(R.id.rcv_user_account_address);
        assertEquals("whole-province row and 21 cities", 22, cityList.getAdapter().getItemCount());
        PersonalUi.tapRow(cityList, 3);
        PersonalTestSupport.idleUntil(cities::isFinishing);
        List<Map<String, Object>> saved = server.table("user_addresses");
        assertEquals(1, saved.size());
        assertEquals(100001L, ((Number) saved.get(0).get("uid")).longValue());
        assertEquals("广东省", saved.get(0).get("province"));
        assertEquals("深圳市", saved.get(0).get("city"));

        next = shadowOf(cities).getNextStartedActivity();
        assertEquals(UserAccountInfoActivity.class.getName(), next.getComponent().getClassName());
        UserAccountInfoActivity shown = Robolectric.buildActivity(UserAccountInfoActivity.class, next).setup().get();
        assertEquals("广东省 深圳市", ((TextView) shown.findViewById(R.id.user_account_address)).getText().toString());
    }

    @Test
    public void regionIsRefusedWithoutASession() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserRegionSelectCityActivity.class)
                .putExtra("provinceCode", 11).putExtra("province", "北京市");
        UserRegionSelectCityActivity cities = Robolectric.buildActivity(UserRegionSelectCityActivity.class, intent).setup().get();
        PersonalUi.tapRow((RecyclerView) cities.findViewById(R.id.rcv_user_account_address), 0);
        PersonalTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.xl_toast_txt);
        assertEquals(cities.getString(R.string.user_region_save_failed), toast.getText().toString());
        assertTrue(server.table("user_addresses").isEmpty());
        assertTrue(!cities.isFinishing());
    }
}
