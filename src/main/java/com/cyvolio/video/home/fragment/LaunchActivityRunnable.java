/*
 * Starts an activity named by its class and lets an optional IntentConfigurer add extras first.
 * When DebugConfig's isLoadActivityClass is set, the class is loaded directly and started from the
 * fragment's activity. Otherwise RePlugin builds the intent for the "com.cyvolio.video" plugin and
 * launches it. A null plugin intent shows a toast instead.
 */
package com.cyvolio.video.home.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.qihoo360.replugin.RePlugin;
import com.cyvolio.video.common.util.DebugConfig;
import com.cyvolio.video.common.view.XLToast;

final class LaunchActivityRunnable implements Runnable {
    final HomeFragment fragment;
    final String activityClassName;
    final HomeFragment.IntentConfigurer intentConfigurer;

    LaunchActivityRunnable(HomeFragment homeFragment, String str,
                           HomeFragment.IntentConfigurer intentConfigurer1) {
        fragment = homeFragment;
        activityClassName = str;
        intentConfigurer = intentConfigurer1;
    }

    @Override
    public final void run() {
        // Direct loading needs the activity class on this app's class path; a missing class is
        // printed and nothing starts.
        if (DebugConfig.getInstance().isLoadActivityClass) {
            try {
                Class clazz = Class.forName(activityClassName);
                // getActivity must be non-null, so this should run only while the fragment is
                // attached.
                Intent intent = new Intent(fragment.getActivity(), clazz);
                // A null configurer starts the activity without extras.
                if (intentConfigurer != null) {
                    intentConfigurer.configure(intent);
                }
                Bundle bundle = intent.getExtras();
                String bundleString = "";
                if (bundle != null) {
                    bundleString = bundle.toString();
                }
                bundleString = intent.toString() + "\n" + bundleString;
                DebugConfig.getInstance();
                fragment.getActivity().startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = RePlugin.createIntent("com.cyvolio.video", activityClassName);
            // A null intent means no launch; the toast says the code is not running inside the
            // host environment.
            if (intent != null) {
                if (intentConfigurer != null) {
                    intentConfigurer.configure(intent);
                }

                Bundle bundle = intent.getExtras();
                String bundleString = "";
                if (bundle != null) {
                    bundleString = bundle.toString();
                }
                bundleString = intent.toString() + "\n" + bundleString;
                DebugConfig.getInstance();
                RePlugin.startActivity(fragment.getActivity(), intent);
            } else {
                XLToast.show(fragment.getContext(), "没有在宿主环境，不能调用插件");
            }
        }
    }
}
