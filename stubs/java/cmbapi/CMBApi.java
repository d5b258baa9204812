// Stand-in for the CMB pay SDK's CMBApi: sends a pay request and reads the bank app's answer.
package cmbapi;

import android.content.Intent;

public interface CMBApi {
    void sendReq(CMBRequest request);

    boolean isCMBAppInstalled();

    void handleIntent(Intent intent, CMBEventHandler handler);
}
