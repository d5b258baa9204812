package com.cyvolio.downloadprovider.personal.message.data.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of inbox messages and whether more follow.
 */
public class MessageInfoResult {
    public final List<MessageInfo> messageInfos = new ArrayList<>();
    public boolean hasMore;
    public long cursor;
    public boolean success;
}
