package com.cyvolio.common.businessutil;

/** The business settings other modules (plugins) see. */
public final class BrothersApiUtil {
    /** Common business state. */
    public interface CommonBusinessApi {
        boolean isSpeedLimitOn();
    }

    private static final CommonBusinessApi COMMON = new CommonBusinessApi() {
        @Override
        public boolean isSpeedLimitOn() {
            return BusinessConfig.getInstance().isSpeedLimitTipEnabled();
        }
    };

    private BrothersApiUtil() {
    }

    public static CommonBusinessApi getCommonBusinessApi() {
        return COMMON;
    }
}
