/*
 * Supplies XLPayParam values for a contract request that carries an app id, an aid field and a
 * count that starts at 3. Callers set the public fields and read them through getters that map
 * null or empty strings to "", while the price falls back to "1". Unique order flag and cash are
 * fixed to "". getWxAppId is outside the interface, so reading it needs this concrete type.
 */
package com.zenriro.common.new_ptl.pay.param;

import android.text.TextUtils;

/**
 * 微信超级连续包月连续包月协议支付参数
 */
public class XLWxSuperContractParam implements XLPayParam {
    public String mWxAppId = "";
    public long mUserId = 0;
    public String mSessionId = "";
    // [必填] 业务唯一ID，
    public String mBizNo = "";
    // [必填] 商品价格，单位rmb
    public String mPayPrice = "1";
    // [必填] 业务订单上其他业务属性的个数
    public int mNum = 3;
    // [不填]
    public String mSource = "";
    // [不填]
    public String mReferFrom = "";
    // 包子id
    public String mAidfrom = "";
    // [不填]
    public String mAid = "";
    // filed_35
    public String mParamExt = "";

    public XLWxSuperContractParam() {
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
        return mNum;
    }

    @Override
    public String getPayPrice() {
        // For example, "" or null gives "1", and "30" passes through unchanged.
        if (TextUtils.isEmpty(mPayPrice)) {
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

    public String getWxAppId() {
        // A null or empty app id is reported as "", so callers never receive null.
        if (TextUtils.isEmpty(mWxAppId)) {
            return "";
        } else {
            return mWxAppId;
        }
    }

}
