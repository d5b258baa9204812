package com.cyvolio.downloadprovider.personal.user.account.address.adapter;

import android.content.Context;

import com.cyvolio.downloadprovider.personal.user.account.address.province.Province;

import java.util.List;

/**
 * The provinces of the region picker, under the header with the located place.
 */
public final class RegionProvinceAdapter extends RegionListAdapter {
    public RegionProvinceAdapter(Context context, List<Province> provinces) {
        super(context, provinces);
    }
}
