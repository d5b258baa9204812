package com.cyvolio.downloadprovider.member.payment.external;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * What a pay page is opened with: the entry point, the report labels (from, refer, aid), the ad that
 * led there, an optional action (open or upgrade) and extras such as the task id.
 */
public final class PayEntryParam implements Parcelable {
    public static final String KEY = "PayEntryParam";

    public PayFrom payFrom;
    /** The report label of the entry; the label given by the caller, else the entry's own text. */
    public String from;
    public String referFrom = "";
    public String aidFrom = "";
    public String blockCode = "";
    public String title = "";
    public String link = "";
    public String source = "";
    public String adReportId = "";
    public String adReportType = "";
    public PayAction payAction;
    private final Bundle extras = new Bundle();

    public PayEntryParam(PayFrom payFrom) {
        this(payFrom, null);
    }

    public PayEntryParam(PayFrom payFrom, String from) {
        this.payFrom = payFrom;
        if (from != null && from.startsWith("{")) {
            // an ad's pay parameter ({"vas_type":5}) carries the page's extras, not a report label
            try {
                JSONObject json = new JSONObject(from);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    extras.putString(key, json.optString(key));
                }
            } catch (JSONException e) {
                // no extras
            }
            from = null;
        }
        this.from = from != null && !from.isEmpty() ? from : (payFrom != null ? payFrom.getText() : "");
    }

    public PayEntryParam setReferFrom(String referFrom) {
        this.referFrom = referFrom == null ? "" : referFrom;
        return this;
    }

    public PayEntryParam setRefer(String referFrom) {
        return setReferFrom(referFrom);
    }

    public PayEntryParam setAidFrom(String aidFrom) {
        this.aidFrom = aidFrom == null ? "" : aidFrom;
        return this;
    }

    public PayEntryParam setAid(String aidFrom) {
        return setAidFrom(aidFrom);
    }

    public PayEntryParam setTitle(String title) {
        this.title = title == null ? "" : title;
        return this;
    }

    public PayEntryParam setLink(String link) {
        this.link = link == null ? "" : link;
        return this;
    }

    public PayEntryParam setSource(String source) {
        this.source = source == null ? "" : source;
        return this;
    }

    public PayEntryParam setAdReportId(String id) {
        this.adReportId = id == null ? "" : id;
        return this;
    }

    public PayEntryParam setAdReportType(String type) {
        this.adReportType = type == null ? "" : type;
        return this;
    }

    public String getExtra(String key) {
        return extras.getString(key, "");
    }

    PayEntryParam(Parcel in) {
        String name = in.readString();
        payFrom = name == null ? null : PayFrom.valueOf(name);
        from = in.readString();
        referFrom = in.readString();
        aidFrom = in.readString();
        blockCode = in.readString();
        title = in.readString();
        link = in.readString();
        source = in.readString();
        adReportId = in.readString();
        adReportType = in.readString();
        payAction = in.readParcelable(PayAction.class.getClassLoader());
        extras.putAll(in.readBundle(PayEntryParam.class.getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payFrom == null ? null : payFrom.name());
        dest.writeString(from);
        dest.writeString(referFrom);
        dest.writeString(aidFrom);
        dest.writeString(blockCode);
        dest.writeString(title);
        dest.writeString(link);
        dest.writeString(source);
        dest.writeString(adReportId);
        dest.writeString(adReportType);
        dest.writeParcelable(payAction, flags);
        dest.writeBundle(extras);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayEntryParam> CREATOR = new Creator<PayEntryParam>() {
        @Override
        public PayEntryParam createFromParcel(Parcel in) {
            return new PayEntryParam(in);
        }

        @Override
        public PayEntryParam[] newArray(int size) {
            return new PayEntryParam[size];
        }
    };
}
