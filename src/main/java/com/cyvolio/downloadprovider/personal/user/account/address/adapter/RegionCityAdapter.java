package com.cyvolio.downloadprovider.personal.user.account.address.adapter;

import android.content.Context;

import com.cyvolio.downloadprovider.personal.user.account.address.province.Province;

import java.util.List;

/**
 * The cities of one province, under the "whole province" header.
 */
public final class RegionCityAdapter extends RegionListAdapter {
    public RegionCityAdapter(Context context, List<Province> cities) {
        super(context, cities);
    }
}
