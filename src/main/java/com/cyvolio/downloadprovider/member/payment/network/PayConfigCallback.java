package com.cyvolio.downloadprovider.member.payment.network;

import org.json.JSONArray;

/**
 * The pay-page config of one config id: the config array, or a failure for that id.
 */
public interface PayConfigCallback {
    void onSuccess(Object configId, JSONArray configArray);

    void onFailure(Object configId);
}
