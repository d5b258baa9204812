/*
 * Implements the anchor API by building a fresh request object on every call and handing it the
 * gcid and data. Fetch and query results go straight to the caller's callback. Progress and upload
 * calls pass internal callbacks that only hold this instance. Progress is sent only when a user is
 * logged in.
 */
package com.cyvolio.downloadprovider.download.player.anchor;

import android.support.annotation.NonNull;

import com.cyvolio.downloadprovider.download.player.anchor.request.GetAnchorLineRequest;
import com.cyvolio.downloadprovider.download.player.anchor.request.GetUserAnchorRequest;
import com.cyvolio.downloadprovider.download.player.anchor.request.RemoveAnchorRequest;
import com.cyvolio.downloadprovider.download.player.anchor.request.ReportAnchorRequest;
import com.cyvolio.downloadprovider.download.player.anchor.request.ReportProgressRequest;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.util.List;

/**
 * 用户锚点API的默认实现
 *
 */
public final class AnchorApiImpl implements AnchorApi {

    @Override
    public final void reportProgress(@NonNull String gcid, int percent) {
        LoginHelper.getInstance();
        // When no user is logged in, nothing is sent and no callback ever runs.
        if (!LoginHelper.isLoggedIn()) {
            return;
        }
        // The gcid and percent go to RemoveAnchorRequest.removeAnchor. Its outcome reaches
        // ProgressCallback, which ignores both success and failure.
        new RemoveAnchorRequest().removeAnchor(gcid, percent, new ProgressCallback(this));
    }

    @Override
    public final void uploadAnchors(@NonNull String gcid, long duration, List<AnchorLike> likes) {
        new ReportAnchorRequest().reportAnchor(gcid, duration, likes, new UploadCallback(this));
    }

    @Override
    public final void fetchAnchors(@NonNull String gcid, ListCallback<AnchorLike> callback) {
        // The request reports the list to the caller's callback. ListCallback allows a null list.
        new GetUserAnchorRequest().requestUserAnchors(gcid, callback);
    }

    @Override
    public final void queryAnchor(@NonNull String gcid, boolean forcePull, ResultCallback<AnchorCurve> callback) {
        new GetAnchorLineRequest().requestAnchorLine(gcid, forcePull, callback);
    }

    @Override
    public final void uploadAnchorsByDuration(@NonNull String gcid, long duration,
                                              List<AnchorLike> likes) {
        // The per-duration upload goes through ReportProgressRequest. Its callback holds only this
        // instance and takes no action.
        new ReportProgressRequest().reportProgress(gcid, duration, likes, new DurationCallback(this));

    }

}
