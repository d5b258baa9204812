package com.cyvolio.downloadprovider.frame.dispatch.info;

import android.net.Uri;

import com.cyvolio.common.util.UrlEncoder;

public class MainTabWelfareDispatchInfo extends MainTabDispatchInfo {
    private String mConfirmButtonText;
    private String mDescription;
    private boolean mNeedOpenVip;
    private String mSuccessToast;
    private String mTitle;
    private String mWelfareId;

    public String getWelfareId() {
        return this.mWelfareId;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public String getDescription() {
        return this.mDescription;
    }

    public String getConfirmButtonText() {
        return this.mConfirmButtonText;
    }

    public String getSuccessToast() {
        return this.mSuccessToast;
    }

    public boolean isNeedOpenVip() {
        return this.mNeedOpenVip;
    }

    /**
     * A null uri leaves every field unchanged. Text fields are URL-decoded as UTF-8 after the
     * query lookup.
     */
    public void parseFrom(Uri uri) {
        if (uri != null) {
            this.mWelfareId = uri.getQueryParameter("welfareId");
            this.mTitle = UrlEncoder.decode(uri.getQueryParameter("title"), "UTF-8");
            this.mDescription = UrlEncoder.decode(uri.getQueryParameter("description"), "UTF-8");
            this.mConfirmButtonText = UrlEncoder.decode(uri.getQueryParameter("confirmText"), "UTF-8");
            this.mSuccessToast = UrlEncoder.decode(uri.getQueryParameter("successToast"), "UTF-8");
            // Only the exact decoded string "true" enables this; "TRUE", "1" or a missing
            // parameter give false.
            this.mNeedOpenVip = "true".equals(UrlEncoder.decode(uri.getQueryParameter("needOpenVip"), "UTF-8"));
        }
    }
}
