/*
 * Login-guide switches in which one style integer also decides whether the guide is enabled.
 */
package com.cyvolio.downloadprovider.config.switches;

import com.cyvolio.downloadprovider.config.BaseConfig;

public final class LoginGuideConfig extends BaseConfig {

    /**
     * 登录引导的展示风格
     */
    public final int getLoginGuideStyle() {
        return optInt("main_tab_login_guide_style", 2);
    }

    /**
     * 登录引导是否开启
     */
    public final boolean isLoginGuideEnabled() {
        // Only style 0 disables the guide. The fallback 2 and any other value enable it.
        return optInt("main_tab_login_guide_style", 2) != 0;
    }

    /**
     * 新用户分流URL配置
     */
    public final String getNewUserDispatchUrl() {
        return getString("new_user_dispatch_url", "");
    }

    public final boolean isGuideEnabled() {
        return isLoginGuideEnabled();
    }
}
