package com.cyvolio.downloadprovider.contentpublish.video.model;

import com.cyvolio.downloadprovider.contentpublish.common.PublishViewModel;
import com.cyvolio.downloadprovider.contentpublish.video.VideoPublishManager;
import com.cyvolio.downloadprovider.contentpublish.common.PublishManager;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.vod.manager.VodRequestClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The app-wide video publish model: one manager per signed-in session, and the server check
 * whether a file is already being uploaded.
 */
public final class VideoPublishModel extends PublishViewModel {
    static final String UPLOADING_URL = "http://api.publish.example/api/file/uploading";

    private final VodRequestClient client = new VodRequestClient();

    public static final class Holder {
        private static VideoPublishModel instance;

        public static synchronized VideoPublishModel getInstance() {
            if (instance == null) {
                instance = new VideoPublishModel();
            }
            return instance;
        }
    }

    private VideoPublishModel() {
        super();
        setupTransformations();
    }

    @Override
    protected PublishManager createPublishManager() {
        return new VideoPublishManager();
    }

    /**
     * Asks the publish server whether a file with this gcid is being uploaded; the callback gets
     * a Boolean, or the error text.
     */
    public void checkUploading(String gcid, final PaymentBaseItem.PaymentCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("gcids", gcid);
        client.request(UPLOADING_URL, "1.0", params, new VodRequestClient.Callback() {
            @Override
            public void onResponse(JSONObject response) {
                if ("ok".equalsIgnoreCase(response.optString("result"))) {
                    callback.onSuccess(Boolean.valueOf(response.optBoolean("uploading", false)));
                } else {
                    callback.onFailure(response.optString("result"));
                }
            }

            @Override
            public void onError(String errorMessage) {
                callback.onFailure(errorMessage);
            }
        });
    }
}
