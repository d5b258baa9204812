/*
 * Dialog tied to a download task that offers to add the task's reference page to the website
 * favorites. onCreate inflates the layout, wires the action button to CollectConfirmClickListener
 * and the close button to CloseDialogClickListener. Both listeners read taskInfo and
 * collectCheckBox straight from this dialog. The collect option is hidden, and the checkbox left
 * null, when the page is already a favorite. collectWebsite starts the add through
 * WebsiteFavoriteManager and hands the result to CollectResultCallback.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.ad.R;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager;

public class TrySpeedSuccessDialog extends XLBaseDialog {
    private static final String TAG = "ac";
    private TextView actionButton;
    /**
     * Stays null unless onCreate finds the page not yet collected; both click listeners treat null
     * as unchecked.
     */
    CheckBox collectCheckBox;
    private View collectLayout;
    private ImageView closeButton;
    TaskInfo taskInfo;

    public TrySpeedSuccessDialog(Context context, TaskInfo taskInfo) {
        super(context, R.style.ThunderTheme_Dialog);
        this.taskInfo = taskInfo;
    }

    static void collectWebsite(TrySpeedSuccessDialog dialog, String url, String title, String iconUrl) {
        WebsiteFavoriteManager.getInstance().addCollection(url, title, iconUrl, "dl_center_collect", new CollectResultCallback(dialog));
    }

    @Override // com.cyvolio.common.dialog.XLBaseDialog, android.app.Dialog
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.cyvolio.downloadprovider.lite.R.layout.download_try_speed_success_dialog);
        this.collectLayout = findViewById(com.cyvolio.downloadprovider.lite.R.id.check_collection_layout);
        this.actionButton = (TextView) findViewById(com.cyvolio.downloadprovider.lite.R.id.action_btn);
        // A null task gives an empty reference URL, for which the confirm listener adds no
        // favorite.
        String refUrl = this.taskInfo == null ? "" : this.taskInfo.mRefUrl;
        this.actionButton.setOnClickListener(new CollectConfirmClickListener(this, refUrl));
        this.closeButton = (ImageView) findViewById(R.id.close_btn);
        this.closeButton.setOnClickListener(new CloseDialogClickListener(this));
        // Visibility 8 is View.GONE and 0 is View.VISIBLE.
        if (WebsiteFavoriteManager.getInstance().isCollected(refUrl)) {
            this.collectLayout.setVisibility(8);
            return;
        }
        this.collectLayout.setVisibility(0);
        this.collectCheckBox = (CheckBox) findViewById(com.cyvolio.downloadprovider.lite.R.id.check_collection);
    }
}
