package com.cyvolio.vip.speed.auth;

/**
 * A speed-up token of one task (and BT file index) for one service, valid until expireTime
 * (ms since the epoch); resultCode 0 means the server granted it.
 */
public class AuthToken {
    public long taskId = -1;
    public int index = -1;
    public String value;
    public String token;
    public String url;
    public AuthVerifyType verifyType;
    public int resultCode;
    public long expireTime;

    public boolean isSuccessful() {
        return resultCode == 0;
    }

    public boolean isExpired() {
        return expireTime > 0 && System.currentTimeMillis() >= expireTime;
    }

    /** Granted, carrying a token, and not expired. */
    public boolean isValid() {
        return isSuccessful() && value != null && !value.isEmpty() && !isExpired();
    }
}
