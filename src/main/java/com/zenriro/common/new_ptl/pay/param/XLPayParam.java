/*
 * Declares the values that a payment request reads from a parameter object: user and session
 * identity, business number, source chain, activity ids, cash, item count, price and an extra
 * field.
 */
package com.zenriro.common.new_ptl.pay.param;

public interface XLPayParam {
	long getUserId();

	String getSessionId();

	/**
	 * 业务唯一ID
	 */
	String getBizNo();

	/**
	 * 用于生成bizNo打标，不需要用户填写
	 */
	String getUniqueOrderFlag();

	/**
	 * 来源
	 */
	String getSource();

	/**
	 * 来源的上一级
	 */
	String getReferFrom();

	/**
	 * 包子id，业务不用填写
	 */
	String getAidFrom();

	/**
	 * 相应业务对应的aid，用于使用代金券、折扣等
	 */
	String getAid();

	/**
	 * cash,有些业态使用此字段
	 */
	String getCash();

	/**
	 * 业务订单上其他业务属性的个数
	 */
	int getNum();

	/**
	 * 商品价格，单位rmb
	 */
	String getPayPrice();

	/**
	 * filed_35, 传给支付侧的填写数据
	 */
	String getParamExt();
}
