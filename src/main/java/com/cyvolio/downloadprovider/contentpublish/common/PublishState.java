/*
 * Mutable status of a publish task: a numeric state that starts at 99, plus the error code
 * recorded by setError.
 */
package com.cyvolio.downloadprovider.contentpublish.common;

public final class PublishState {
    public int state = 99;
    public int errorCode;

    public final void setError(int errorCode) {
        // 104 is not among the in-progress states, so after setError, isInProgressState returns
        // false.
        this.state = 104;
        this.errorCode = errorCode;
    }

    /**
     * 判断是否是执行中的状态
     *
     * @return true 执行中; false 未在执行
     */
    public final boolean isInProgressState() {
        // States 99 through 102 count as running, so a freshly created state counts as running
        // too.
        switch (state) {
            case 99:
            case 100:
            case 101:
            case 102:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final String toString() {
        return "PublishState{" +
                "state=" + state +
                ", errorCode=" + errorCode +
                '}';
    }
}
