/*
 * Startup step that creates a WeChat API object for the app id and registers that id with it. This
 * task does not store the object.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.tasks;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;

/**
 * 微信初始化
 */
public final class WeChatInitTask extends InitTask {

    /**
     * 初始化
     */
    @Override
    public final void doInit() {
        // The false argument turns off signature checking in createWXAPI.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(BrothersApplication.getInstance(), "YOUR_WECHAT_APP_ID", false);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
