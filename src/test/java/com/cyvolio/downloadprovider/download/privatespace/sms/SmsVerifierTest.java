package com.cyvolio.downloadprovider.download.privatespace.sms;

import static com.cyvolio.downloadprovider.personal.PersonalTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyvolio.downloadprovider.personal.PersonalTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Private-space mobile binding (J22): a code is sent to the mobile, a wrong code is refused, the
 * right one verifies and the mobile is then bound on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsVerifierTest {
    private static final String MOBILE = "13800000000";

    @Rule
    public final PersonalTestSupport.SeedServer stub = new PersonalTestSupport.SeedServer();

    /** Records the one answer a VerifyListener gets: 0 for success, else the error code. */
    private static final class Result implements VerifyListener {
        Integer code;

        @Override
        public void onSuccess() {
            code = 0;
        }

        @Override
        public void onError(int errorCode, String message) {
            code = errorCode;
        }
    }

    private Result await(Result r) throws InterruptedException {
        idleUntil(() -> r.code != null);
        return r;
    }

    @Test
    public void sentCodeVerifiesAndBindsTheMobile() throws Exception {
        SmsVerifier verifier = new SmsVerifier();
        assertEquals(Integer.valueOf(0), await(send(verifier, MOBILE)).code);
        String code = String.valueOf(stub.server.table("sms_codes").get(0).get("code"));

        Result wrong = new Result();
        verifier.verifySmsCode(MOBILE, code.equals("000000") ? "111111" : "000000", wrong);
        assertEquals(Integer.valueOf(402), await(wrong).code);

        Result right = new Result();
        verifier.verifySmsCode(MOBILE, code, right);
        assertEquals(Integer.valueOf(0), await(right).code);

        Result bound = new Result();
        verifier.sendSmsCode(MOBILE, bound);
        assertEquals(Integer.valueOf(0), await(bound).code);
        idleUntil(() -> !stub.server.table("sms_bindings").isEmpty());
        Map<String, Object> binding = stub.server.table("sms_bindings").get(0);
        assertEquals(MOBILE, binding.get("mobile"));
    }

    @Test
    public void badMobileIsRefusedAndVerifyNeedsASentCode() throws Exception {
        SmsVerifier verifier = new SmsVerifier();
        assertEquals(Integer.valueOf(400), await(send(verifier, "12345")).code);
        assertNull(verifier.verifyToken);

        Result early = new Result();
        verifier.verifySmsCode(MOBILE, "123456", early);
        assertEquals(Integer.valueOf(-3000), early.code);
    }

    private static Result send(SmsVerifier verifier, String mobile) {
        Result r = new Result();
        verifier.requestReviewCode(mobile, null, r);
        return r;
    }
}
