package com.zenriro.common.register.task.review;

/** The page that shows a review takes its result (the same call as ReviewCallback). */
public interface ReviewResultListener extends ReviewCallback {
}
