/*
 * Opens the main tab activity on its "user" tab, using the application context.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.controller;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.frame.MainTabActivity;

public final class UserTabOpener {
  public static void open() {
    MainTabActivity
        .startWithTab(AppContext.get(), "user", null);
  }
}
