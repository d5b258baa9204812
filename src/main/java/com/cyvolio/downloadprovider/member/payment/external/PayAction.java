package com.cyvolio.downloadprovider.member.payment.external;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the pay page is asked to do: open a membership or upgrade the current one.
 */
public final class PayAction implements Parcelable {
    public final PayUtil.OrderType orderType;
    /** The VIP type the page should open on; 0 leaves it to the page. */
    public int vipType;

    public PayAction(PayUtil.OrderType orderType) {
        this.orderType = orderType == null ? PayUtil.OrderType.OPEN : orderType;
    }

    PayAction(Parcel in) {
        this(PayUtil.OrderType.valueOf(in.readString()));
        vipType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderType.name());
        dest.writeInt(vipType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayAction> CREATOR = new Creator<PayAction>() {
        @Override
        public PayAction createFromParcel(Parcel in) {
            return new PayAction(in);
        }

        @Override
        public PayAction[] newArray(int size) {
            return new PayAction[size];
        }
    };
}
