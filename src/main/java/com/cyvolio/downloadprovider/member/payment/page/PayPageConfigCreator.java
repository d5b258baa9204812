/*
 * Parcelable creator behind PayPageConfig.CREATOR. It rebuilds a tab through its Parcel
 * constructor and allocates typed tab arrays.
 */
package com.cyvolio.downloadprovider.member.payment.page;

import android.os.Parcel;
import android.os.Parcelable;

final class PayPageConfigCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel source) {
		return new PayPageConfig(source);
	}

	public final Object[] newArray(int size) {
		return new PayPageConfig[size];
	}
}
