/*
 * Supplies XLPayParam values for a billing request keyed by a product id, from public fields the
 * caller assigns before passing the object on. Each string getter that reads a field turns a null
 * or empty field into "", so callers never see null. The product id is what callers read as the
 * business number. Aid, cash, count and price are fixed blanks or zero.
 */
package com.zenriro.common.new_ptl.pay.param;

import android.text.TextUtils;

/**
 * google play billing 支付参数
 */

public class XLGooglePlayBillingParam implements XLPayParam {
	public long mUserId = 0;
	public String mSessionId = "";
	/**
	 * Returned by getBizNo, so this product id is what callers read as the business number.
	 */
	public String mProductId = "";
	public String mSource = "";
	public String mReferFrom = "";
	public String mAidfrom = "";
	public String mUniqueOrderFlag = "";
	// filed_35
	public String mParamExt = "";

	public XLGooglePlayBillingParam() {
	}

	@Override
	public long getUserId() {
		return mUserId;
	}

	@Override
	public String getSessionId() {
		if (TextUtils.isEmpty(mSessionId)) {
			return "";
		} else {
			return mSessionId;
		}
	}

	@Override
	public String getBizNo() {
		// TextUtils.isEmpty is true for both null and "", so an unset or cleared product id gives
		// an empty business number rather than null.
		if (TextUtils.isEmpty(mProductId)) {
			return "";
		} else {
			return mProductId;
		}
	}

	@Override
	public String getUniqueOrderFlag() {
		if (TextUtils.isEmpty(mUniqueOrderFlag)) {
			return "";
		} else {
			return mUniqueOrderFlag;
		}
	}

	@Override
	public String getSource() {
		if (TextUtils.isEmpty(mSource)) {
			return "";
		} else {
			return mSource;
		}
	}

	@Override
	public String getReferFrom() {
		if (TextUtils.isEmpty(mReferFrom)) {
			return "";
		} else {
			return mReferFrom;
		}
	}

	@Override
	public String getAidFrom() {
		if (TextUtils.isEmpty(mAidfrom)) {
			return "";
		} else {
			return mAidfrom;
		}
	}

	@Override
	public String getAid() {
		return "";
	}

	@Override
	public String getCash() {
		return "";
	}

	@Override
	public int getNum() {
		return 0;
	}

	@Override
	public String getPayPrice() {
		// The price is always blank here, unlike XLHwPayParam, which falls back to "1".
		return "";
	}

	@Override
	public String getParamExt() {
		if (TextUtils.isEmpty(mParamExt)) {
			return "";
		} else {
			return mParamExt;
		}
	}
}
