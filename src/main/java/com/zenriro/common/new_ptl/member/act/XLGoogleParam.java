package com.zenriro.common.new_ptl.member.act;

/** What a Google sign-in asks for. */
public class XLGoogleParam {
}
