package com.zenriro.common.register.config;

/** The host of the review (captcha) pages. */
public final class RegisterHosts {
    public static final String CAPTCHA_HOST = "i.xluser.example";

    private RegisterHosts() {
    }
}
