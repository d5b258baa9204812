package com.zenriro.common.new_ptl.member;

/**
 * One third-party account bound to the signed-in account, as listed by the account service. No
 * caller reads its fields yet.
 */
public class XLBindedOtherAccountItem {
}
