package com.zenriro.common.stat;

/** One statistics record of an account command: which, with what result, on which network, in which flow. */
public class XLStatPack {
    public int mCommandID;
    public int mErrorCode;
    public long mFlowId;
    public String mNetType = "";
    public int mFinal;

    @Override
    public String toString() {
        return "cmd=" + mCommandID + ",err=" + mErrorCode + ",flow=" + mFlowId + ",net=" + mNetType + ",final=" + mFinal;
    }
}
