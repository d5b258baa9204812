package com.cyvolio.downloadprovider.member.payment.ui;

/**
 * A page holding two pay pages (open and upgrade) switches to the other one.
 */
public interface PayPageCallback {
    void switchToCurrentPage();
}
