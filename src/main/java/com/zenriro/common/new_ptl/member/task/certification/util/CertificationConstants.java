/*
 * Shared constants for certification. They cover the API version, the code and phone values used
 * when binding a phone, and the Intent extra keys read by the certification activity. They also
 * hold the scene key used both in the support check request and in its reply.
 */
package com.zenriro.common.new_ptl.member.task.certification.util;

/**
 * <p/>
 * 常量类
 */
public interface CertificationConstants {

    /**
     * 接口版本号
     */
    public final static String VERSION_V13 = "v1.3";
    public final static String API_VERSION = "v1.3";

    public final static String CM_APP_CODE = "CMSDK";

    public final static String TEST_PHONE = "10000000000";

    /**
     * Intent 参数
     */
    String TASK_ID_EXTRA = "EXTRA_CER_TASK_ID";
    String TASK_TEXT_EXTRA = "EXTRA_CER_TASK_TEXT";
    String NEED_SHOW_CM_EXTRA = "EXTRA_CER_NEED_SHOW_CM";
    String PHONE_INVALID_EXTRA = "EXTRA_CER_PHONE_NUM_INVALID";


    String GOTO_H5_RES_NAME = "umcsdk_tv_goto_h5";

    int CM_CODE_10086 = 10086;
    int CM_CODE_10088 = 10088;
    int CM_CODE_10087 = 10087;

    /**
     * 检查是否开启实名认证
     */
    public final static String CHECK_SUPPORT_KEY = "5";

}
