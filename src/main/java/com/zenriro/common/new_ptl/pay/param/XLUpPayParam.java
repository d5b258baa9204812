/*
 * Supplies XLPayParam values for a payment that also records an activity-page flag and an
 * XLAndroidPayType, which defaults to UnionPay. Callers set the public fields and read them
 * through getters that map null or empty strings to "", with the price falling back to "1". Aid is
 * the one interface value fixed to "". mActPay and mAndroidPayType have no getter here, so they
 * are read straight from the fields.
 */
package com.zenriro.common.new_ptl.pay.param;

import android.text.TextUtils;

import com.zenriro.common.new_ptl.pay.XLAndroidPayType;

/**
 * 银联支付参数
 */

public class XLUpPayParam implements XLPayParam {
	// 是否从活动页支付
	public boolean mActPay = false;
	public long mUserId = 0;
	public String mSessionId = "";
	// 业务唯一ID
	public String mBizNo = "";
	// 商品价格，单位rmb
	public String mPayPrice = "1";
	// 业务订单上其他业务属性的个数
	public int mNum = 0;
	/**
	 * The cash value is kept as text. getCash turns null or empty into "", so callers need no null
	 * check.
	 */
	public String mCash = "";
	// 支付方式
	public XLAndroidPayType mAndroidPayType = XLAndroidPayType.UnionPay;
	// 来源
	public String mSource = "";
	// 来源的上一级
	public String mReferFrom = "";
	// 包子id
	public String mAidfrom = "";
	// 用于生成bizNo打标，不需要用户填写
	public String mUniqueOrderFlag = "";
	// filed_35
	public String mParamExt = "";

	public XLUpPayParam() {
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
		if (TextUtils.isEmpty(mCash)) {
			return "";
		} else {
			return mCash;
		}
	}

	@Override
	public int getNum() {
		// Passed through as assigned, starting at 0, and negative values are not checked.
		return mNum;
	}

	@Override
	public String getPayPrice() {
		if (TextUtils.isEmpty(mPayPrice)) {
			// For example, "" or null gives "1", while "12.5" is returned as is.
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
