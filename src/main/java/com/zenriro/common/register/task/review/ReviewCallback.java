/*
 * Callback through which a review task reports its error code, description and credit key.
 */
package com.zenriro.common.register.task.review;

public interface ReviewCallback {

    String SUCCESS_CODE = ReviewCodes.SUCCESS_CODE;

    void onReview(int errCode, String errDesc, String creditKey);
}
