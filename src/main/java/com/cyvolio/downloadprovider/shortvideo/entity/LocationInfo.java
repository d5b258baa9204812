package com.cyvolio.downloadprovider.shortvideo.entity;

import java.io.Serializable;

/**
 * Location tag of a feed item: its topic id and shown name.
 */
public class LocationInfo implements Serializable {
    public String id;
    public String name;
}
