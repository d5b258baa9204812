package com.cyvolio.downloadprovider.personal.user.account.address.ui;

import com.cyvolio.downloadprovider.personal.user.account.address.UserAddressManager;
import com.cyvolio.downloadprovider.personal.user.account.address.province.Province;

/**
 * A tap on the province list: the header saves the located place (once one is shown), a province
 * opens its cities.
 */
final class ProvinceItemClickListener implements RecyclerTouchListener.ItemClickListener {
    final UserRegionSelectProvinceActivity activity;

    ProvinceItemClickListener(UserRegionSelectProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        if (this.activity.adapter == null) {
            return;
        }
        if (this.activity.adapter.hasHeader() && position == 0) {
            String city = this.activity.city;
            if (city == null) {
                return;
            }
            // A municipality has no province apart from the city itself.
            String province = this.activity.currentProvince != null ? this.activity.currentProvince : city;
            UserRegionSelectProvinceActivity.registerLoginListener(this.activity);
            UserAddressManager.getInstance().save(province, city, this.activity.loginListener);
            return;
        }
        Province province = this.activity.adapter.getItem(position);
        if (province != null) {
            UserRegionSelectProvinceActivity.startCitySelect(this.activity, province);
        }
    }
}
