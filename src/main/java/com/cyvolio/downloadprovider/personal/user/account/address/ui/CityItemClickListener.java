package com.cyvolio.downloadprovider.personal.user.account.address.ui;

import com.cyvolio.downloadprovider.personal.user.account.address.UserAddressManager;
import com.cyvolio.downloadprovider.personal.user.account.address.province.Province;

/**
 * A tap on the city list saves the region: the header saves the whole province, a row its city.
 */
final class CityItemClickListener implements RecyclerTouchListener.ItemClickListener {
    final UserRegionSelectCityActivity activity;

    CityItemClickListener(UserRegionSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        String province = this.activity.getIntent().getStringExtra("province");
        String city;
        if (this.activity.adapter.hasHeader() && position == 0) {
            city = "";
        } else {
            Province item = this.activity.adapter.getItem(position);
            if (item == null) {
                return;
            }
            city = item.provinceName;
        }
        UserRegionSelectCityActivity.registerLoginListener(this.activity);
        UserAddressManager.getInstance().save(province, city, this.activity.loginListener);
    }
}
