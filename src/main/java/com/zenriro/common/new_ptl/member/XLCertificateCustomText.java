/*
 * Parcelable holder for four certificate text strings, written to and read from a Parcel in one
 * fixed order.
 */
package com.zenriro.common.new_ptl.member;

import android.os.Parcel;
import android.os.Parcelable;

public class XLCertificateCustomText implements Parcelable
{
	public String mRealNameCerTitle;
	public String mRealNameCerDesc;
	public String mRealNameCerButton;
	public String mRealNameChangeMobile;
	
	/**
	 * Android looks up this static field by name to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<XLCertificateCustomText> CREATOR = new XLCertificateCustomTextCreator();
	
	
	public XLCertificateCustomText()
	{
		
	}

	public XLCertificateCustomText(Parcel source)
	{
		readFromParcel(source);
	}

	public int describeContents()
	{
		// Zero: the object carries no file descriptors.
		return 0;
	}

	/**
	 * The read order must match writeToParcel exactly; swapping two lines would put values into
	 * the wrong fields.
	 */
	public void readFromParcel(Parcel source)
	{
		mRealNameCerTitle = source.readString();
		mRealNameCerDesc = source.readString();
		mRealNameCerButton = source.readString();
		mRealNameChangeMobile = source.readString();
	}

	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(mRealNameCerTitle);
		dest.writeString(mRealNameCerDesc);
		dest.writeString(mRealNameCerButton);
		dest.writeString(mRealNameChangeMobile);
	}
}
