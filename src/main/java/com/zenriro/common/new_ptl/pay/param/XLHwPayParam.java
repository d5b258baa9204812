/*
 * Supplies XLPayParam values for a payment that also carries a pay app id and a pay type, which
 * are read through two extra getters outside the interface. Callers assign the public fields and
 * read them back through getters that turn null or empty strings into "". The price instead falls
 * back to "1", and the count is returned unchanged with a default of 1. Unique order flag and cash
 * are always blank.
 */
package com.zenriro.common.new_ptl.pay.param;

import android.text.TextUtils;

/**
 * 华为支付参数
 */
public class XLHwPayParam implements XLPayParam {
	// 华为支付AppId
	public String mPayAppId = "";
	public long mUserId = 0;
	public String mSessionId = "";
	// 业务唯一ID
	public String mBizNo = "";
	// 商品价格，单位rmb
	public String mPayPrice = "1";
	// 业务订单上其他业务属性的个数
	public int mNum = 1;
	// 来源
	public String mSource = "";
	// 来源的上一级
	public String mReferFrom = "";
	// 包子id，业务不用填写
	public String mAidfrom = "";
	// [代金券以及折扣使用] 活动id
	public String mAid = "";
	/**
	 * Has no initializer and so starts as null, which getPayType reports as "".
	 */
	public String mPayType;
	// filed_35
	public String mParamExt = "";
	
	public XLHwPayParam() {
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

	// 充值对应的actid
	@Override
	public String getAid() {
		if (TextUtils.isEmpty(mAid)) {
			return "";
		} else {
			return mAid;
		}
	}

	@Override
	public String getCash() {
		return "";
	}

	@Override
	public int getNum() {
		// Returned exactly as set, with no range check, and stays 1 unless the caller changes it.
		return mNum;
	}

	public String getPayType() {
		if (TextUtils.isEmpty(mPayType)) {
			return "";
		} else {
			return mPayType;
		}
	}

	@Override
	public String getPayPrice() {
		// A null or empty price is reported as "1", the same as the field's initial value, so
		// callers never receive a blank price.
		if (TextUtils.isEmpty(mPayPrice)) {
			return "1";
		} else {
			return mPayPrice;
		}
	}


	/**
	 * Not declared on XLPayParam, so code holding only the interface type must cast to this class
	 * to reach this getter and getPayType.
	 */
	public String getPayAppId() {
		if (TextUtils.isEmpty(mPayAppId)) {
			return "";
		} else {
			return mPayAppId;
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
