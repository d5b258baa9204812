// Stand-in for the Baidu mobile ads SDK (com.baidu.mobad.feeds), which no registry serves: the error
// codes of a failed native-ad request.
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    LOAD_AD_FAILED,
    CONFIG_ERROR,
    INTERNAL_ERROR,
    UNKNOWN
}
