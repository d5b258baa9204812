/*
 * Answers two questions through RePlugin. The first is whether the user is logged in, asked over a
 * global binder. The second is whether the video plugin is installed but older than version 10301.
 */
package com.cyvolio.video.common.util;

import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo360.replugin.RePlugin;
import com.cyvolio.host.aidl.member.ThunderMemberProxy;
import com.cyvolio.video.common.a.ThunderMemberClient;

/**
 * 插件工具
 */
public final class PluginUtil {

    /**
     * 验证登录状态
     */
    public static boolean isLoggedIn() {
        new ThunderMemberClient();
        boolean state = false;
        try {
            // No binder registered under this name, or a RemoteException, leaves the result false.
            final IBinder binder = RePlugin.getGlobalBinder("com.cyvolio.plugin.thunder.IThunderMemberFacade");
            if (binder != null) {
                state = ThunderMemberProxy.asInterface(binder).isLogin();
            }
        } catch (RemoteException e) {
            new StringBuilder("login: ").append(e.toString());
            DebugConfig.getInstance();
        }
        "login state: ".concat(String.valueOf(state));
        DebugConfig.getInstance();
        return state;
    }

    /**
     * @return true表示插件已安装，但版本过低，需要升级
     */
    public static boolean isPluginOutdated() {
        // A plugin that is not installed is not counted as outdated, so this returns false for it.
        return RePlugin.isPluginInstalled("com.cyvolio.video") && RePlugin.getPluginVersion("com.cyvolio.video") < 10301;
    }
}
