package com.cyvolio.common.accelerator.request;

import com.cyvolio.common.accelerator.model.NodeInfo;
import com.cyvolio.common.accelerator.network.AcceleratorHttp;
import com.cyvolio.common.accelerator.network.ResponseCallback;

/** Asks the node service for the accelerator server of this user (answer: NodeInfo, status 0 = ok). */
public class NodeRequest {
    private final String url;

    public NodeRequest() {
        this(RequestConfig.NODE_URL);
    }

    public NodeRequest(String url) {
        this.url = url;
    }

    public void send(final ResponseCallback callback) {
        AcceleratorHttp.get(url, NodeInfo.class, new AcceleratorHttp.Result<NodeInfo>() {
            @Override
            public void onDone(int status, String body, NodeInfo parsed) {
                int error = status != 200 ? status : parsed == null ? AcceleratorHttp.ERROR_PARSE : parsed.code;
                callback.onResponse(NodeRequest.this, error, body, parsed);
            }
        });
    }
}
