/*
 * Holds the four countdown texts, two for minutes and two for seconds; each starts as an empty
 * string until the presenter fills it.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.bean;

public final class RedEnvelopeTextInfo {
    public String minute1Text = "";
    public String minute2Text = "";
    public String second1Text = "";
    public String second2Text = "";
}
