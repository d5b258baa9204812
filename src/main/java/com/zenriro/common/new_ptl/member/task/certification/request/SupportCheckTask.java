/*
 * Asks the backend whether the real-name certification scene is switched on and passes a yes or no
 * to OnCheckResultListener. requestCheck posts the SDK's base protocol body with a scene message.
 * Only a fully well-formed positive reply maps to true. Empty bodies, nonzero error codes, parse
 * errors and network failures all give false. The UserTaskBase lifecycle methods here do nothing,
 * so requestCheck is the way to start the check.
 */
package com.zenriro.common.new_ptl.member.task.certification.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.zenriro.common.base.XLLog;
import com.zenriro.common.new_ptl.member.XLOnUserListener;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.base.network.AsyncHttpProxyListener;
import com.zenriro.common.new_ptl.member.task.UserTaskBase;
import com.zenriro.common.new_ptl.member.task.certification.util.CertificationConstants;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 检查触发实名认证的接口是否在后台开启
 */
public final class SupportCheckTask extends UserTaskBase{

    //判断支持与失败的回调
    OnCheckResultListener listener;

    //常规构造函数
    public SupportCheckTask(OnCheckResultListener listener){
        // Binds the task to the SDK singleton, whose HTTP proxy requestCheck uses.
        super(XLUserSdk.getInstance());
        this.listener = listener;
    }


    /**
     * Skipped when no listener was passed to the constructor.
     */
    private void notifyResult(boolean isSupport){
        if(listener != null){
            listener.onResult(isSupport);
        }
    }

    /**
     * 检查是否开启实名认证
     */
    public final void requestCheck(){
        JSONObject object = generateBaseProtocolBody();
        try {
            // Sends msg as scene=5 via CHECK_SUPPORT_KEY. The reply reports support under that
            // same key inside data.
            object.put("msg", "scene=" + CertificationConstants.CHECK_SUPPORT_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posted through the SDK's shared HTTP proxy. The answer arrives later on one of the two
        // callbacks below.
        XLUserSdk.getInstance().getHttpProxy().post(object.toString().getBytes(), 12, new AsyncHttpProxyListener() {
            @Override
            public void onSuccess(int statusCode, Map<String, String> headers, String body, byte[] responseBytes) {
                XLLog.v(getLogTag(), "check result = ".concat(String.valueOf(body)));
                if(!TextUtils.isEmpty(body)){
                    try {
                        JSONObject obj = new JSONObject(body);
                        int ret = obj.getInt("errorCode");
                        if(ret == 0){
                            //调用正常
                            JSONObject data = obj.getJSONObject("data");
                            if(data != null){
                                // Gives true only for a reply shaped like
                                // {"errorCode":0,"data":{"5":1}}. A missing data object or key
                                // throws and is caught, which leads to false, as does any value
                                // other than 1.
                                int isSupport = data.getInt(CertificationConstants.CHECK_SUPPORT_KEY);
                                if(isSupport == 1){
                                    //支持
                                    notifyResult(true);
                                    return;
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                //缺省失败
                notifyResult(false);
            }

            @Override
            public void onFailure(Throwable error) {
                //请求失败
                XLLog.v(getLogTag(), "check support error, as do not support!");
                notifyResult(false);
            }
        });


    }



    /**
     * 定义回调接口
     */
    public interface OnCheckResultListener{

        /**
         * 尝试结果回调
         * @param isSupport 如果支持，就标记为为true
         */
        void onResult(boolean isSupport);
    }

    @Override
    public final boolean execute() {
        // Returns false without sending anything, so running this task through the generic task
        // path performs no check.
        return false;
    }

    @Override
    public final boolean fireEvent(XLOnUserListener listener, Bundle budle) {
        return false;
    }

    @Override
    public final void beforeCallBack() {

    }

}
