package com.cyvolio.downloadprovider.cooperation;

import com.cyvolio.downloadprovider.cooperation.data.CooperationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The partner apps configured for one display location, in the configuration's order.
 */
public final class CooperationItemGroup {
    public final int location;
    public final List<CooperationItem> items = new ArrayList<>();

    public CooperationItemGroup(int location) {
        this.location = location;
    }
}
