package com.zenriro.common.new_ptl.member.act;

/** What a Google sign-in asks for: the server client id and whether an auth code is wanted. */
public class XLGoogleParam {
    public String serverClientId = "";
    public boolean requestServerAuthCode = true;
}
