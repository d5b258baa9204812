/*
 * Supplies XLPayParam values for a query keyed only by user id, session id and business number.
 * Session id and business number read as "" when null or empty. All other interface values are
 * constants: blank strings, a count of 0 and a price of "1", so no field affects them.
 */
package com.zenriro.common.new_ptl.pay.param;

import android.text.TextUtils;

/**
 * 微信查询连续包月协议支付参数
 */

public class XLWxContractQueryParam implements XLPayParam {
	public long mUserId = 0;
	public String mSessionId = "";
	// [必填] 业务唯一ID，
	public String mBizNo = "";

	public XLWxContractQueryParam() {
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
		// Nothing checks that this business number, marked required, was set, so an unset value
		// reads as "".
		if (TextUtils.isEmpty(mBizNo)) {
			return "";
		} else {
			return mBizNo;
		}
	}

	@Override
	public String getUniqueOrderFlag() {
		return "";
	}

	@Override
	public String getSource() {
		return "";
	}

	@Override
	public String getReferFrom() {
		return "";
	}

	@Override
	public String getAidFrom() {
		return "";
	}

	// 充值对应的actid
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
		return "1";
	}

	@Override
	public String getParamExt() {
		return "";
	}
}
