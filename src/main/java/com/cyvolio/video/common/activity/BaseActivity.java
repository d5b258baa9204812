/*
 * Base activity that, on creation, removes the invisible lifecycle-reporting fragment that the
 * Android architecture lifecycle library adds. On Lollipop and later it then makes the status bar
 * translucent and tints it with the status_bar_color resource.
 */
package com.cyvolio.video.common.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cyvolio.video.common.util.StatusBarUtil;
import com.cyvolio.video.home.R;

/**
 * <p> 基础activity
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 去掉狗哥lifecycle库中的一个诡异的用于分发组件(即activity和fragment)生命周期事件的用户不可见的Fragment(神知道它的灵感来源).
        try {
            // The removal sits inside a catch of Throwable, so a failure here only prints a stack
            // trace and the activity is still created.
            FragmentManager fm = getFragmentManager();
            if (null != fm) {
                Fragment fragment = fm.findFragmentByTag("android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag");
                if (null != fragment) {
                    fm.beginTransaction()
                            .remove(fragment)
                            .commit();
                }
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        int color = getResources().getColor(R.color.status_bar_color);
        // setStatusBarColor exists only from API 21, which is why the version check is here; the
        // color is applied after the translucent call, so it is the last status bar setting made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setTranslucentStatusBar(this);
            getWindow().setStatusBarColor(color);
        }
    }
}
