/*
 * Parcelable creator behind PayMealConfig.CREATOR. It rebuilds a tier through its Parcel
 * constructor and allocates typed tier arrays.
 */
package com.cyvolio.downloadprovider.member.payment.page;

import android.os.Parcel;
import android.os.Parcelable;

final class PayMealConfigCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel source) {
		return new PayMealConfig(source);
	}

	public final Object[] newArray(int size) {
		return new PayMealConfig[size];
	}
}
