/*
 * Handles JS calls from the low-speed explain page: each recognised action is reported with the
 * activity's from value and a button label before it acts.
 */
package com.cyvolio.downloadprovider.download.speed;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.personal.user.FeedBackActivity;
import com.cyvolio.downloadprovider.personal.usercenter.grid.UserGridManager;
import com.cyvolio.downloadprovider.web.base.CustomWebViewActivity;
import com.cyvolio.downloadprovider.web.base.core.JsApiHandler;
import com.cyvolio.downloadprovider.web.base.core.MethodName;

import org.json.JSONException;
import org.json.JSONObject;

final class LowSpeedJsHandler extends JsApiHandler {

  final LowSpeedExplainActivity activity;

  LowSpeedJsHandler(final LowSpeedExplainActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMethod(MethodName methodName, JSONObject jsonObject, String callback)
      throws JSONException {

    new StringBuilder("methodName: ").append(methodName).append(", params: ").append(jsonObject)
        .append(", callback: ").append(callback);

    // xlFinishSelfActivity closes the page; xlOpenLocalPage opens UserGridManager.chatUrl through
    // CustomWebViewActivity.start, with FeedBackActivity as the target class. Every branch returns
    // false, whether it handled the call or not.
    switch (methodName) {
      case xlFinishSelfActivity:
        DownloadReporter.reportLowSpeedExplainClick(this.activity.getFrom(), "known");
        this.activity.finish();
        return false;
      case xlOpenLocalPage:
        DownloadReporter.reportLowSpeedExplainClick(this.activity.getFrom(), "continue");
        // The page is started from the base context, and the explain page is not finished here.
        CustomWebViewActivity.start(this.activity.getBaseContext(), "LowSpeedExplainActivity",
            UserGridManager.chatUrl, "帮助反馈", FeedBackActivity.class);
        return false;
      default:
        return false;
    }
  }
}
