/*
 * Trial allowance: the tries and duration left, plus a retry limit that stays -1 until set.
 */
package com.cyvolio.common.accelerator.model;

public final class TryStatus {

    public int numOfTry = 0; /*可用福利次数*/
    public int tryDuration = 0;  /*可用福利时长*/
    public int retryLimit = -1;


    public TryStatus() {
    }

    /**
     * Prints only the try count and the duration, not retryLimit.
     */
    @Override
    public String toString() {
        return "mNumOfTry = " + this.numOfTry + "\n" +
                " mTryDuration = " + this.tryDuration;

    }

}
