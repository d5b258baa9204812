package com.zenriro.common.new_ptl.member.task.verify;

/** A task that sends a verify code (mail or phone); the token of the code comes back with the result. */
public interface VerifyCodeTask {
}
