package com.cyvolio.downloadprovider.member.payment.common;

/**
 * member.payment.util.ListenerList under the package name these callers use.
 */
public class ListenerList<T> extends com.cyvolio.downloadprovider.member.payment.util.ListenerList<T> {
}
