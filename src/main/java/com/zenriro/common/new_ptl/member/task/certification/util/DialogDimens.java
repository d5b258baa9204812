/*
 * Size in dp of the certification dialog; the activity converts it to pixels.
 */
package com.zenriro.common.new_ptl.member.task.certification.util;

/**
 * <p/>
 * 认证对话框的尺寸（dp）
 */
public interface DialogDimens {

    float DIALOG_WIDTH_DP = 314.8f;
    float DIALOG_HEIGHT_DP = 350;
}
