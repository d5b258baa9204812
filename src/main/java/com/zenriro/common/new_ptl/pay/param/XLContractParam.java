/*
 * Supplies XLPayParam values for a contract request, built only from the user id, session id and
 * business number that callers assign to the public fields. Session id and business number come
 * back as "" when null or empty. Every other interface value is a fixed default: blank strings, a
 * count of 0 and a price of "1".
 */
package com.zenriro.common.new_ptl.pay.param;

import android.text.TextUtils;

/**
 * 创建连续包月协议支付参数
 */

public class XLContractParam implements XLPayParam {
	public long mUserId = 0;
	public String mSessionId = "";
	public String mBizNo = "";
	public int mPayType = 0;

	public XLContractParam() {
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
		// The price is the constant "1" and does not depend on any field.
		return "1";
	}

	@Override
	public String getParamExt() {
		return "";
	}
}
