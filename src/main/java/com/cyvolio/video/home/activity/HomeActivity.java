/*
 * Sets the home layout as content and, on each creation, puts a new HomeFragment into the
 * home_fl_home container through one fragment transaction that is committed right away.
 */
package com.cyvolio.video.home.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cyvolio.video.common.activity.BaseActivity;
import com.cyvolio.video.home.R;
import com.cyvolio.video.home.fragment.HomeFragment;

public class HomeActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.home_activity_home);
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.home_fl_home, new HomeFragment());
        ft.commit();
    }
}
