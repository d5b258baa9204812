/*
 * Holds the success code string that ReviewCallback re-exports as its constant.
 */
package com.zenriro.common.register.task.review;

public interface ReviewCodes {

    String SUCCESS_CODE = "1000";
}
