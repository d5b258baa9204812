/*
 * Tells the certification backend about a phone for the current user with one asynchronous HTTP
 * GET. The reply is turned into an integer code for OnResultListener, where 0 means success.
 * setPhone must run before requestPhoneBind, because the value it stores is sent as the key
 * parameter. Each callback from the proxy, success or failure, ends in one call to the listener
 * when one was given.
 */
package com.zenriro.common.new_ptl.member.task.certification.request;

import com.zenriro.common.base.XLLog;
import com.zenriro.common.new_ptl.member.XLErrorCode;
import com.zenriro.common.new_ptl.member.base.config.UserEnvConfig;
import com.zenriro.common.new_ptl.member.base.network.AsyncHttpProxy;
import com.zenriro.common.new_ptl.member.base.network.AsyncHttpProxyListener;
import com.zenriro.common.new_ptl.member.task.certification.util.AuthQueryBuilder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 绑定手机号
 */
public class PhoneBindTask {
    private static String apiVersion = "3.0";
    private static String taskIdKey = "fb_task_id";
    /**
     * Sent as the key query parameter. It stays null until setPhone is called, and appending null
     * to the StringBuffer writes the text null into the URL.
     */
    private String div;

    OnResultListener listener;

    public PhoneBindTask(){}

    public PhoneBindTask(OnResultListener listener){
        this.listener = listener;
    }

    /**
     * Does nothing when the task was built without a listener.
     */
    private void notifyError(int errorCode){
        if(listener != null){
            XLErrorCode.getErrorDesc(errorCode);
            listener.onResult(errorCode);
        }
    }

    /**
     * 告知后台手机号
     */
    public final void requestPhoneBind(){

        StringBuffer url = new StringBuffer();
        url.append(String.format("https://%s/certification", UserEnvConfig.getInstance().getHostConfig().coreMainHost))
            .append("/v1.3/setphone?")
            .append("phone=10000000000")
            .append("&code=CMSDK")
            .append("&key=").append(div)
            .append("&").append(AuthQueryBuilder.buildAuthQuery());

        // The request runs asynchronously, so the listener is called after this method has already
        // returned.
        AsyncHttpProxy.getInstance().get(url.toString(), null, null, 10001, new AsyncHttpProxyListener() {
            @Override
            public void onSuccess(int statusCode, Map<String, String> headers, String body, byte[] responseBytes) {
                try {
                    XLLog.v("CMSetPhoneRequest", "response = ".concat(String.valueOf(body)));
                    JSONObject obj = new JSONObject(body);
                    // If the body is not JSON or has no result field, the parse throws, the
                    // exception is caught and the code ends at the fallback 16781312. Any result
                    // string not matched below ends there too. Matched strings map to fixed codes,
                    // for example OK gives 0 and OPTFREQUENT gives 20005.
                    String result = obj.getString("result");//OK,ERROR,SERVICEERR,LOSEPARAS,USERNOEXISTS
                    String data = obj.optString("data");
                     if("OK".equals(result)){
                        notifyError(0);
                         return;
                    } else if("ERROR".equals(result)){
                        notifyError(1);
                         return;
                    } else if("SERVICEERR".equals(result)){
                         //服务错误
                        notifyError(8);
                        return;
                    } else if("LOSEPARAS".equals(result)){
                         //参数不全
                        notifyError(13);
                        return;
                    } else if("USERNOEXISTS".equals(result)){
                         //用户不存在
                        notifyError(16781288);
                        return;
                    } else if("INCORRECTPHONE".equals(result)){
                         //手机号码不合法
                        notifyError(20000);
                        return;
                    } else if("USERNOEXISTS".equals(result)){
                         //用户不存在
                        notifyError(20001);
                        return;
                    }else if("PHONEINBLACK".equals(result)){
                         //手机号在黑名单中
                        notifyError(20002);
                        return;
                    } else if("OPTFREQUENT".equals(result)){
                        //操作频繁
                        notifyError(20005);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //未知异常
                notifyError(16781312);
            }

            @Override
            public void onFailure(Throwable error) {
                // Any transport failure is reported as 16781295, the same code the certification
                // activity sends on an SSL error.
                notifyError(16781295);
            }
        });



    }

    /**
     * 设置请求中的 key 参数
     */
    public final void setPhone(String md5){
        // Only stores the string. The URL is assembled when requestPhoneBind runs, so a later call
        // affects only later requests.
        div = md5;
    }

    public interface OnResultListener{
        void onResult(int errorCode);
    }
}
