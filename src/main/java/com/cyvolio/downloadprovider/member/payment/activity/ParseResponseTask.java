/*
 * Runs on a pool thread to parse a network response, notify the listener and store the raw JSON
 * text.
 */
package com.cyvolio.downloadprovider.member.payment.activity;

import org.json.JSONObject;

final class ParseResponseTask implements Runnable {
    final JSONObject response;
    final VolleySuccessListener volleySuccessListener;

    ParseResponseTask(VolleySuccessListener volleySuccessListener, JSONObject response) {
        this.volleySuccessListener = volleySuccessListener;
        this.response = response;
    }

    public final void run() {
        try {
            // Notifying comes before saving, so a failing save cannot stop the callback. If
            // parsing throws, neither notification nor saving happens.
            String object = this.response.toString();
            this.volleySuccessListener.readDataSource.parseData(object);
            ActivityDataSource.notifyLoaded(this.volleySuccessListener.listener);
            this.volleySuccessListener.readDataSource.saveLocalData(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after success and after a caught exception alike, so loading is always marked
        // finished.
        this.volleySuccessListener.readDataSource.finishLoading();
    }
}
