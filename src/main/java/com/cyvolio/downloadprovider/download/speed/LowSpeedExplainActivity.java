/*
 * Web page that explains slow downloads, with a JS bridge whose actions LowSpeedJsHandler handles;
 * the page's show event is reported with the activity's from value when it is created.
 */
package com.cyvolio.downloadprovider.download.speed;

import android.os.Bundle;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.web.base.CustomWebViewActivity;
import com.cyvolio.downloadprovider.web.base.core.JsApiHandler;

public class LowSpeedExplainActivity extends CustomWebViewActivity {

  private JsApiHandler jsHandler = new LowSpeedJsHandler(this);

  @Override
  public final void initWebView() {
    super.initWebView();
    this.customWebView.addJsApiHandler(this.jsHandler);
    // The inner WebView may be null, so only the scrollbar setting is guarded.
    if (this.customWebView.getWebView() != null) {
      this.customWebView.getWebView().setScrollbarFadingEnabled(false);
    }
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DownloadReporter.reportLowSpeedExplainShow(this.from);
  }

  final String getFrom() {
    return this.from;
  }
}
