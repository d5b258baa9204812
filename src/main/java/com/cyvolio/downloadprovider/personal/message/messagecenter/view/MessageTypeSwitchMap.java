/*
 * Maps each MessageType ordinal to a small case number (VISIT 1, COMMENT 2, FOLLOW 3, STAR 4,
 * every other constant 0), so a switch can branch on a fixed int.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import com.cyvolio.downloadprovider.personal.message.MessageType;

final class MessageTypeSwitchMap {
    static final int[] $SwitchMap$com$xunlei$downloadprovider$personal$message$MessageType = new int[MessageType.values().length];

    static {
        // Each entry is guarded on its own: if a constant is absent at runtime, NoSuchFieldError
        // is swallowed, that slot stays 0 and the remaining entries still fill.
        try {
            $SwitchMap$com$xunlei$downloadprovider$personal$message$MessageType[MessageType.VISIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$xunlei$downloadprovider$personal$message$MessageType[MessageType.COMMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$xunlei$downloadprovider$personal$message$MessageType[MessageType.FOLLOW.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$xunlei$downloadprovider$personal$message$MessageType[MessageType.STAR.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
    }
}
