/*
 * Common reply fields: a code, messages, and a status that stays -1 until set.
 */
package com.cyvolio.common.accelerator.model;

public class BaseResponse {
    public int code = 0;
    String errorMsg;
    public String message;
    public int status = -1;
}
