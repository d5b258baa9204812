package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.engine.task.TaskCallback;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.lite.R;

final class CreateTaskCallback implements TaskCallback {

    final ChatLinkClickHandler handler;

    CreateTaskCallback(final ChatLinkClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onTaskCreateFailed(final TaskInfo task, final int statusCode, final int errorCode) {

    }

    @Override
    public final void onTaskCreated(final TaskInfo task, final int statusCode, final int errorCode) {
        XLToast.showToast(this.handler.context.getString(R.string.createtask_success_tips));
    }
}
