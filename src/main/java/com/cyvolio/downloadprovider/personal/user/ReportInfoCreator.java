/*
 * Parcelable creator that rebuilds ReportActivity.ReportInfo from a Parcel and allocates typed
 * ReportInfo arrays, so instances can be read back from a Parcel.
 */
package com.cyvolio.downloadprovider.personal.user;

import android.os.Parcel;
import android.os.Parcelable;

final class ReportInfoCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		return new ReportActivity.ReportInfo(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ReportActivity.ReportInfo[size];
	}
}
