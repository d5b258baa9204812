package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message;

public final class DownloadTaskTypeMapping {
}
