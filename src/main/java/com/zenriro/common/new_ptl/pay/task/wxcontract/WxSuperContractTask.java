/*
 * Runs a WeChat contract payment as a small state machine shared through the state, pendingPayInfo
 * and orderId fields. putPayParam stores the parameters, creates and registers the WeChat API, and
 * sets the first state. execute then checks that WeChat is installed and posts the request
 * parameters to the withholding endpoint. A successful reply with a non-empty payInfo is kept, the
 * state moves on, and execute runs again on the pay handler, which builds a PayReq from that JSON
 * and sends it to WeChat. Failures, and WeChat's later result through onWxPayResult, are reported
 * through notifyResult.
 */
package com.zenriro.common.new_ptl.pay.task.wxcontract;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenriro.common.base.XLLog;
import com.zenriro.common.new_ptl.pay.XLContractResp;
import com.zenriro.common.new_ptl.pay.core.BasePayTask;
import com.zenriro.common.new_ptl.pay.core.PayContextHolder;
import com.zenriro.common.new_ptl.pay.config.PayUrls;
import com.zenriro.common.new_ptl.pay.http.HttpCallback;
import com.zenriro.common.new_ptl.pay.http.PayHttpClient;
import com.zenriro.common.new_ptl.pay.param.XLPayParam;
import com.zenriro.common.new_ptl.pay.param.XLWxSuperContractParam;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WxSuperContractTask extends BasePayTask {
	static final String TAG = "e";
	/**
	 * Static, so when initWxApi replaces this value the change is seen by every instance, and
	 * later requests and callbacks use the new code.
	 */
	private static int requestCode = 268435463;
	private static int stateNone = 0;
	private static int stateContractUrl = 1;
	private static int stateSendWx = 2;
	private static int stateFailed = 3;
	/**
	 * In the none or failed state execute does nothing, so putPayParam must run before execute.
	 */
	int state = WxSuperContractTask.stateNone;
	String pendingPayInfo = null;
	private IWXAPI wxApi = null;
	String orderId = "";

	/**
	 * Maps WeChat's error code to a task result: -4 gives 52, -2 gives 51, 0 gives 0, and any
	 * other value, such as -1, gives 53.
	 */
	public final void onWxPayResult(int paramInt) {
		XLLog.v(TAG, "xlWxSuperContractPay acceptWxPayResult errorcode = " + paramInt);
		if (paramInt == -4) {
			notifyResult(52);
		} else if (paramInt == -2) {
			notifyResult(51);
		} else if (paramInt == 0) {
			notifyResult(0);
		} else {
			notifyResult(53);
		}
	}

	/**
	 * Casts the stored parameter back to the contract type, so a parameter of another type fails
	 * here with a ClassCastException.
	 */
	public final void initWxApi(XLWxSuperContractParam paramXLWxSuperContractParam) {
		super.putPayParam(paramXLWxSuperContractParam);
		requestCode = 285212674;
		wxApi = WXAPIFactory.createWXAPI(PayContextHolder.getInstance().getContext(),
				((XLWxSuperContractParam) this.mPayParam).mWxAppId, false);
		wxApi.registerApp(((XLWxSuperContractParam) this.mPayParam).mWxAppId);
		state = WxSuperContractTask.stateContractUrl;
	}

	@Override
	public void execute() {
		// WeChat's presence is checked again in sendWxPayRequest, because that step creates its
		// own API instance.
		if (state == stateContractUrl) {
			if (wxApi.isWXAppInstalled()) {
				requestContractUrl();
			} else {
				notifyResult(54);
			}
		} else if (state == stateSendWx) {
			sendWxPayRequest();
		}
	}

	@Override
	public void putPayParam(XLPayParam paramXLPayParam) {
		initWxApi((XLWxSuperContractParam) paramXLPayParam);
	}

	/**
	 * orderId stays an empty string until the server's reply sets it, so failures before that
	 * report an empty order id.
	 */
	final void notifyResult(int paramInt) {
		XLContractResp resp = new XLContractResp();
		resp.mContractType = 4097;
		resp.mOperateType = 8192;
		resp.mContractOrderId = orderId;
		resp.mMonth = ((XLWxSuperContractParam) this.mPayParam).getNum();
		callBack(WxSuperContractTask.requestCode, paramInt, getErrorDescByCode(paramInt), getPayUserData(), getTaskId(),
				resp);
	}

	private void requestContractUrl() {
		String requestURL = String.format("https://%s/payorder/v3/Withholding", PayUrls.host);
		// Uses the static request code at call time, which is the value set by initWxApi.
		String requestParams = this.mPayRequest.buildRequestParams(WxSuperContractTask.requestCode);
		XLLog.v(TAG, "generateContractUrl wx param = " + requestParams);
		PayHttpClient.getInstance().postRequestWithType(requestURL, requestParams.getBytes(),
				"application/x-www-form-urlencoded", null, new HttpCallback() {
					@Override
					public void onFailure(Throwable paramThrowable) {
						XLLog.e(TAG, "getPayBusinessOrder error = " + paramThrowable.getMessage());
						notifyResult(1000003);
					}

					@Override
					public void onSuccess(int paramInt, Map<String, String> paramHashMap, String paramString,
							byte[] paramArrayOfByte) {
						XLLog.v(TAG, "getPayBusinessOrder buffer = " + paramString);
						try {
							JSONObject localJSONObject = new JSONObject(paramString);
							// A missing "ret" defaults to 1000003, not 200, so it is treated as a
							// failure.
							int i = localJSONObject.optInt("ret", 1000003);
							if (i != 200) {
								mErrorDescLegacy = localJSONObject.optString("msg");
								notifyResult(getRealErrorCode(localJSONObject, 1000003));
								return;
							}
							// getJSONObject and getInt throw when "data" or "code" is missing,
							// which leads to the catch block below.
							JSONObject data = localJSONObject.getJSONObject("data");
							int code = data.getInt("code");
							if (code != 200) {
								// The message is read from the outer object, while the code comes
								// from "data".
								mErrorDescLegacy = localJSONObject.optString("msg");
								notifyResult(code);
								return;
							}
							String str = data.getString("payInfo");
							orderId = data.optString("orderId");
							if (!TextUtils.isEmpty(str)) {
								pendingPayInfo = str;
								// The state must change before the post so that the re-entered
								// execute goes to sendWxPayRequest.
								state = stateSendWx;
								// continue on the pay handler with the received pay info
								getPayUtil().getHandler().post(new Runnable() {
									@Override
									public void run() {
										execute();
									}
								});
							} else {
								notifyResult(55);
							}
						} catch (JSONException jsonException) {
							jsonException.printStackTrace();
							XLLog.e(TAG, "getPayBusinessOrder json error.");
							// Only a parse error sets the failed state; the other failures leave
							// the state as it was.
							state = WxSuperContractTask.stateFailed;
							notifyResult(1000003);
							return;
						}
					}
				});
	}

	private void sendWxPayRequest() {
		try {
			JSONObject localJSONObject = new JSONObject(pendingPayInfo);
			PayReq localPayReq = new PayReq();
			localPayReq.appId = localJSONObject.getString("appid");
			localPayReq.partnerId = localJSONObject.getString("partnerid");
			localPayReq.prepayId = localJSONObject.getString("prepayid");
			localPayReq.nonceStr = localJSONObject.getString("noncestr");
			localPayReq.timeStamp = localJSONObject.getString("timestamp");
			localPayReq.packageValue = localJSONObject.getString("package");
			localPayReq.sign = localJSONObject.getString("sign");
			// Carries the task id as text, so task 7 becomes "7".
			localPayReq.extData = String.valueOf(getTaskId());
			localPayReq.transaction = "xl_sdk_wx_super_contract_req";
			IWXAPI api = WXAPIFactory.createWXAPI(getPayUtil().getContext(),
					((XLWxSuperContractParam) this.mPayParam).mWxAppId);
			if (!api.isWXAppInstalled()) {
				notifyResult(54);
				return;
			}
			api.registerApp(((XLWxSuperContractParam) this.mPayParam).mWxAppId);
			// Success is not reported here; the outcome arrives later through onWxPayResult.
			api.sendReq(localPayReq);
			return;
		} catch (Exception localException) {
			localException.printStackTrace();
			XLLog.e(TAG, "sendWeiXinReq error = " + localException.getMessage());
			notifyResult(50);
		}
	}
}
