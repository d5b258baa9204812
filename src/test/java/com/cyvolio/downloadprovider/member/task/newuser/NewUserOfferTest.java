package com.cyvolio.downloadprovider.member.task.newuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolio.downloadprovider.lite.AppHost;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.profile.UserProfile;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * The new-user offer check (started with the main tab) runs on sign-in: an account that has bought
 * nothing is new and its sale status is fetched; after a logout the next account is checked again.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserOfferTest {
    @Rule
    public final PersonalTestSupport.SeedServer stub = new PersonalTestSupport.SeedServer();

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        AppHost.waitUntil(done, 30000);
        AppHost.idle();
    }

    private long count(String request) {
        return stub.server.log.stream().filter(request::equals).count();
    }

    @Test
    public void signInChecksTheOfferAndLogoutMakesTheNextSignInCheckAgain() throws Exception {
        new AppHost(null).launch(null, 8);
        NewUserManager manager = NewUserManager.SingletonHolder.getInstance();
        final int[] told = new int[1];
        manager.addListener(() -> told[0]++);

        LoginHelper.getInstance().loginWithPassword("alice", "alice-pass", null);
        idleUntil(() -> told[0] == 1);
        assertEquals(1, told[0]);
        assertEquals(1, count("GET /vip-api.example/act/NewUser"));
        assertEquals(1, count("GET /vip-api.example/act/SaleStatus"));
        assertTrue(UserProfile.isNewUser());
        assertEquals(0, manager.prefs.getSaleStatus());
        assertEquals("", manager.getNewUserMessage());

        LoginHelper.getInstance().logout(null);
        idleUntil(() -> !LoginHelper.isLoggedIn());
        // bob has bought before: not new, so no sale status is asked for
        LoginHelper.getInstance().loginWithPassword("bob", "bob-pass", null);
        idleUntil(() -> told[0] == 2);
        assertEquals(2, told[0]);
        assertEquals(2, count("GET /vip-api.example/act/NewUser"));
        assertEquals(1, count("GET /vip-api.example/act/SaleStatus"));
        assertFalse(UserProfile.isNewUser());
        assertEquals("后台返回该用户不是新用户", manager.getNewUserMessage());
    }
}
