package com.cyvolio.video.ad2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad shown in the plugin's home (a banner page or a card): its creative, the network it came
 * from and where a click leads.
 */
public class AdData {
    /** markType: the ad network's own logo mark, or a plain "ad" mark. */
    public static final int MARK_SOURCE = 1;
    public static final int MARK_PLAIN = 0;

    private final String adId;
    private final String adSource;
    private final String positionId;
    private String title;
    private String imageUrl;
    private String landingUrl;
    private int markType;

    public AdData(String adId, String adSource, String positionId) {
        this.adId = adId;
        this.adSource = adSource;
        this.positionId = positionId;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getMarkType() {
        return markType;
    }

    /** Opens the ad's landing page; returns false when there is none or nothing can show it. */
    public boolean handleClick(View view) {
        if (view == null || TextUtils.isEmpty(landingUrl)) {
            return false;
        }
        Context context = view.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Reports the click with the caller's extra values. */
    public void reportClick(View view, Map<String, String> params) {
        HashMap<String, String> extras = params == null ? new HashMap<String, String>() : new HashMap<>(params);
        AdExposureReporter.reportClick(this, extras);
    }

    @Override
    public String toString() {
        return "AdData{adId=" + adId + ", adSource=" + adSource + ", positionId=" + positionId + ", title=" + title + '}';
    }
}
