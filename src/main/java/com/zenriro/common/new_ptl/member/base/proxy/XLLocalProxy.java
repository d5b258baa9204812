package com.zenriro.common.new_ptl.member.base.proxy;

/** The kinds of connection a stored login key belongs to. */
public final class XLLocalProxy {
    public static final int ConnectionTypeLogin = 1;
    public static final int ConnectionTypeThirdLogin = 2;

    private XLLocalProxy() {
    }
}
