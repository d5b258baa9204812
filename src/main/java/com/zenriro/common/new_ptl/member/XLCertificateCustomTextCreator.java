/*
 * Parcel factory for XLCertificateCustomText. Its public methods hand off to private static
 * helpers, which call the Parcel constructor or allocate arrays.
 */
package com.zenriro.common.new_ptl.member;

import android.os.Parcel;
import android.os.Parcelable;

final class XLCertificateCustomTextCreator implements Parcelable.Creator<XLCertificateCustomText>
{
	private static XLCertificateCustomText buildFromParcel(Parcel source)
	{
		return new XLCertificateCustomText(source);
	}

	private static XLCertificateCustomText[] createArray(int size)
	{
		return new XLCertificateCustomText[size];
	}

	public final XLCertificateCustomText createFromParcel(Parcel source)
	{
		return buildFromParcel(source);
	}

	/**
	 * Every slot of the returned array starts out null.
	 */
	public final XLCertificateCustomText[] newArray(int size)
	{
		return createArray(size);
	}
}
