package com.cyvolio.downloadprovider.personal.redenvelope.redenvelopelist.model;

/**
 * One red envelope task: its type and how far the user got (currentCount of targetCount).
 */
public class RedEnvelopeItem {
    public String id;
    public int type;
    public int currentCount;
    public int targetCount;
}
