package com.cyvolio.downloadprovider.personal.user;

/**
 * A short summary of a user's content, e.g. how many comments a resource has.
 */
public class UserBrief {
    public int count;
}
