/*
 * Supplies XLPayParam values built only from user id, session id, business number, price, count
 * and the extra field. Every source, aid, cash and order-flag getter returns a fixed "". Strings
 * are read through getters that map null or empty to "", and the price falls back to "1" when
 * unset or cleared, which matches its initial value.
 */
package com.zenriro.common.new_ptl.pay.param;

import android.text.TextUtils;

/**
 * 仅传入金额和bizNo跳转新连续包月
 */

public class XLPriceParam implements XLPayParam {
	public long mUserId = 0;
	public String mSessionId = "";
	public String mBizNo = "";
	// 商品价格，单位rmb
	public String mPayPrice = "1";
	// 业务订单上其他业务属性的个数
	public int mNum = 0;
	// filed_35
	public String mParamExt = "";

	public XLPriceParam() {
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
		// Returned as assigned, with a default of 0, where XLHwPayParam starts at 1.
		return mNum;
	}

	@Override
	public String getPayPrice() {
		if (TextUtils.isEmpty(mPayPrice)) {
			// For example, a null or empty mPayPrice gives "1", while "9.9" passes through
			// unchanged.
			return "1";
		} else {
			return mPayPrice;
		}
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
