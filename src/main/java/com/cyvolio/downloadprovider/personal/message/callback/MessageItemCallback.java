package com.cyvolio.downloadprovider.personal.message.callback;

import com.cyvolio.downloadprovider.personal.message.data.vo.MessageInfo;

/**
 * An action on an inbox row: 1 the user (avatar or name), 2 long press (menu), 3 the content,
 * 5 reply. report tells whether the click is counted in the statistics.
 */
public interface MessageItemCallback {
    void onItemClick(int action, MessageInfo info, boolean report);
}
