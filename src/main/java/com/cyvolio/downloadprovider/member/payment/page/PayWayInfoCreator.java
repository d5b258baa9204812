/*
 * Parcelable creator behind PayMealConfig.PayWayInfo.CREATOR. It rebuilds a pay way through its
 * Parcel constructor and allocates typed arrays.
 */
package com.cyvolio.downloadprovider.member.payment.page;

import android.os.Parcel;
import android.os.Parcelable;

final class PayWayInfoCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel source) {
		return new PayMealConfig.PayWayInfo(source);
	}

	public final Object[] newArray(int size) {
		return new PayMealConfig.PayWayInfo[size];
	}
}
