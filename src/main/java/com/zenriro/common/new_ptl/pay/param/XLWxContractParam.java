/*
 * Supplies XLPayParam values for a contract request that also carries an app id, read through
 * getWxAppId outside the interface. Callers fill the public fields, several of which are marked
 * required in their comments, and read them through getters that map null or empty strings to "".
 * The price falls back to "1". Aid is fixed to "", and cash is the one string returned without the
 * null-to-"" mapping.
 */
package com.zenriro.common.new_ptl.pay.param;

import android.text.TextUtils;

/**
 * 微信连续包月协议支付参数
 */
public class XLWxContractParam implements XLPayParam {

    /**
     * Read only through getWxAppId, which is not on XLPayParam, so code must hold this concrete
     * type to get it.
     */
    public String mWxAppId = "";
    public long mUserId = 0;
    public String mSessionId = "";
    // [必填] 业务唯一ID，
    public String mBizNo = "";
    // [必填] 商品价格，单位rmb
    public String mPayPrice = "1";
    // [选填] 业务订单上其他业务属性的个数
    public int mNum = 0;
    // [选填] 代金券id
    public String mCash = "";
    // [必填]
    public String mSource = "";
    // [必填]
    public String mReferFrom = "";
    // 包子id
    public String mAidfrom = "";
    // 用于生成bizNo打标，不需要用户填写
    public String mUniqueOrderFlag = "";
    // filed_35
    public String mParamExt = "";

    public XLWxContractParam() {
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
        // Nothing here checks the fields marked required, so an unset business number simply reads
        // as "".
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

    // 充值对应的actid
    @Override
    public String getAid() {
        return "";
    }

    @Override
    public String getCash() {
        // Returns mCash exactly as stored, so a null assigned to the field reaches callers as
        // null, unlike every other string getter in this class.
        return mCash;
    }

    @Override
    public int getNum() {
        // Returned as assigned, 0 by default, with no range check.
        return mNum;
    }

    @Override
    public String getPayPrice() {
        // For example, mPayPrice set to "" gives "1", while "15" passes through unchanged.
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
        if (TextUtils.isEmpty(mWxAppId)) {
            return "";
        } else {
            return mWxAppId;
        }
    }
}
