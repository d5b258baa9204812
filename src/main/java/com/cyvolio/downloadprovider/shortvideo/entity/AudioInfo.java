package com.cyvolio.downloadprovider.shortvideo.entity;

import java.io.Serializable;

/**
 * Background music of a short video: its id and name, shown as "♪name♪" after the text.
 */
public class AudioInfo implements Serializable {
    public String id;
    public String name;
}
