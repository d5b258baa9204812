/*
 * Timer task that sends the search-without-download report for one keyword when it fires. It reads
 * the reporter's volatile reported flag at that moment, so a task created earlier by a signed-in
 * user whose never-downloaded flag was unset cancels the report. The body holds user_id, place and
 * the keyword, and SearchWithoutDownloadReportRunnable sends it on a ThreadPools worker.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class SearchReportTask extends TimerTask {
    final MessageCenterReporter manager;
    final String searchKeyword;

    public SearchReportTask(MessageCenterReporter messageCenterReporter, String keyword) {
        this.manager = messageCenterReporter;
        this.searchKeyword = keyword;
    }

    @Override
    public final void run() {
        // Checked when the timer fires, not when the task is scheduled, so onTaskCreated setting
        // reported in between stops the report.
        if (!this.manager.reported) {
            ReportSender reportSender = this.manager.reportSender;
            ChatCallback searchNoDownloadCallback = new SearchNoDownloadCallback(this.manager);
            String keyword = this.searchKeyword;
            String place = AppConfig.getInstance().regionConfig.uploader;
            // A top-city place sends nothing; a null or empty place still sends.
            if (!ReportSender.isInTopCities(place)) {
                JSONObject body = new JSONObject();
                try {
                    body.put("user_id", LoginHelper.getUserId());
                    body.put("place", place);
                    body.put("search", keyword);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only the callback is told about the failure and no request is sent, so this
                    // run does nothing more.
                    searchNoDownloadCallback.onFailure(ChatMessage.create(-1000, "build body fail"));
                    return;
                }
                ThreadPools.execute(new SearchWithoutDownloadReportRunnable(reportSender, body, searchNoDownloadCallback));
            }
        }
    }
}
