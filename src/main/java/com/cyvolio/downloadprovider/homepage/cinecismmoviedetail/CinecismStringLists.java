/*
 * Holds two string lists that both start empty, so neither is null after construction.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import java.util.ArrayList;
import java.util.List;

public final class CinecismStringLists {
    public List<String> items = new ArrayList<>();
    public List<String> otherItems = new ArrayList<>();
}
