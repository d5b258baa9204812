package com.zenriro.common.register.task;

/** Told of the end of a review (captcha) page: the code (0 passed), its text and the answer data. */
public interface ReviewCallback extends com.zenriro.common.register.task.review.ReviewCallback {
}
