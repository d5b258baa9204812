/*
 * Maps the one-letter codes u, m and f to sex values and back through toString. getXLSexType
 * returns UNKNOWN for any other code and throws on null, as a switch on a String does.
 */
package com.cyvolio.downloadprovider.member.login;

public enum XLSexType {
	UNKNOWN("u"),
	MALE("m"),
	FEMALE("f");
	private String mSex;
	
	private XLSexType(String sex) {
		mSex = sex;
	}
	
	public static XLSexType getXLSexType(String sex) {
		XLSexType XLSexType = UNKNOWN;
		switch (sex) {
		case "u":
			XLSexType = UNKNOWN;
			break;
		case "m":
			XLSexType = MALE;
			break;
		case "f":
			XLSexType = FEMALE;
			break;
		}
		return XLSexType;
	}
	
	@Override
	public final String toString() {
		return mSex;
	}
}
