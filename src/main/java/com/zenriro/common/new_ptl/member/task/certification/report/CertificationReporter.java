/*
 * Sends usage events for the phone-based real-name certification screen through the SDK reporter.
 * Each public method starts a fresh builder from newBuilder and sets its own action. It adds the
 * shared JSON from buildBaseExtData plus any event-specific fields, serializes that as extdata and
 * submits the built event. All events share one category, and the three click events share one
 * action, differing only in their clickid.
 */
package com.zenriro.common.new_ptl.member.task.certification.report;

import com.zenriro.common.new_ptl.member.XLUserInfo;
import com.zenriro.common.new_ptl.member.base.XLUserSdk;
import com.zenriro.common.new_ptl.member.task.certification.util.CertificationConstants;
import com.zenriro.common.stat.usercenter.XLUserReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 上报实名认证统计数据
 */
public final class CertificationReporter {

    /**
     * Category that newBuilder sets on every event sent from this class.
     */
    private final static String CATEGORY = "certification_phone";

    /**
     * 实名认证页面展示点
     */
    public static void reportShow(){
        // The show event carries only the base ext data, with no extra fields.
        XLUserReporter.Builder builder = newBuilder();
        builder.action("certification_phone_show");

        JSONObject obj = buildBaseExtData();
        builder.extdata(obj.toString());

        XLUserSdk.getInstance().report(builder.build());
    }

    /**
     * 点击一键绑定按钮
     */
    public static void reportClickOnekey(){
        XLUserReporter.Builder builder = newBuilder();
        builder.action("certification_phone_click");

        JSONObject obj = buildBaseExtData();
        try {
            // This is the only field that separates this click from the change and close clicks.
            // If the put throws, the stack trace is printed and the event is still sent without
            // clickid.
            obj.put("clickid", "onekey");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.extdata(obj.toString());

        XLUserSdk.getInstance().report(builder.build());
    }

    /**
     * 点击更换其他方式
     */
    public static void reportClickChange(){
        XLUserReporter.Builder builder = newBuilder();
        builder.action("certification_phone_click");

        JSONObject obj = buildBaseExtData();
        try {
            obj.put("clickid", "change_to_other");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.extdata(obj.toString());

        XLUserSdk.getInstance().report(builder.build());
    }

    /**
     * 点击关闭按钮
     */
    public static void reportClickClose(){
        XLUserReporter.Builder builder = newBuilder();
        builder.action("certification_phone_click");

        JSONObject obj = buildBaseExtData();
        try {
            obj.put("clickid", "close");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.extdata(obj.toString());

        XLUserSdk.getInstance().report(builder.build());
    }

    /**
     * 创建已设置好分类、业务与 flowId 的 Builder
     */
    private static XLUserReporter.Builder newBuilder(){
        XLUserReporter.Builder builder = new XLUserReporter.Builder();
        builder.category(CATEGORY);
        builder.bussiness(String.valueOf(XLUserSdk.getInstance().getAppId()));
        // The flow id is the current time in whole seconds, recomputed for each event. For
        // example, 12345678 ms becomes "12345", so two events in the same second share a flow id.
        String currTimer = String.valueOf(System.currentTimeMillis() / 1000);
        builder.flowId(currTimer);
        return builder;
    }

    /**
     * 获取基本的extData数据包
     */
    private static JSONObject buildBaseExtData(){
        JSONObject obj = new JSONObject();
        try {
            // Every event carries the app id, the current user id and a fixed onekey auth type. If
            // a put throws, the partly filled object is still returned and reported.
            obj.put("APPID", XLUserSdk.getInstance().getAppId());
            obj.put("userid", XLUserSdk.getInstance().getUserInfo().getLongValue(XLUserInfo.USERINFOKEY.UserID));
            obj.put("auth_type", "onekey");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 上报结果
     */
    public static void reportResult(int errorCode){
        XLUserReporter.Builder builder = newBuilder();
        builder.action("certification_phone_result");

        JSONObject obj = buildBaseExtData();
        try {
            // Zero maps to success and any other code maps to fail. For example, 20005 gives
            // result fail with errorcode "20005". The phone field always holds the constant from
            // CertificationConstants.
            obj.put("result", errorCode == 0 ? "success" : "fail");
            obj.put("errorcode", String.valueOf(errorCode));
            obj.put("phone", CertificationConstants.TEST_PHONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.extdata(obj.toString());

        XLUserSdk.getInstance().report(builder.build());
    }

}
