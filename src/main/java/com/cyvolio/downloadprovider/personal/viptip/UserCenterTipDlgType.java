package com.cyvolio.downloadprovider.personal.viptip;

/**
 * Kinds of tip dialog shown in the user center.
 */
public enum UserCenterTipDlgType {
    touch
}
