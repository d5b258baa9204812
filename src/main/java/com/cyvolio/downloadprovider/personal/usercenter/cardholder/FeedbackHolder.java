/*
 * Binds a user-center card with two entries, feedback and report, whose labels, target URLs and
 * login flag come from cached grid models keyed "help_feedback" and "report". bind copies those
 * values into fields, and the click listeners set up in the constructor read those fields when
 * clicked. A click before bind, or an empty URL, falls back to a fixed default page. The feedback
 * entry also shows a red dot when its model asks for one and ToolStateManager approves it for that
 * model's key, version and id.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.usercenter.H5Launcher;
import com.cyvolio.downloadprovider.personal.usercenter.grid.GridItem;
import com.cyvolio.downloadprovider.personal.usercenter.data2.ModelCache;
import com.cyvolio.downloadprovider.personal.usercenter.ToolStateManager;

// ViewHolder for feedback-related actions
public final class FeedbackHolder extends BaseCardViewHolder {
    
    // Red point indicator
    private ImageView redPointView;
    
    // Feedback section
    private View feedbackLayout;
    private TextView feedbackText;
    /**
     * Set by bind from the feedback model; null or empty makes a feedback click open the built-in
     * chat page.
     */
    String chatUrl = null;
    
    // Report section
    private View reportLayout;
    private TextView reportText;
    /**
     * Report target and page title from the "report" model; with an empty URL the fixed report
     * page opens with this title, which may still be null.
     */
    String reportUrl = null;
    String reportTitle = null;
    
    /**
     * Passed to the report page launcher; stays true until a "report" model supplies its own
     * value.
     */
    boolean needLogin = true;

    public FeedbackHolder(View itemView) {
        super(itemView);
        
        // Initialize views
        redPointView = (ImageView) itemView.findViewById(R.id.iv_feedback_red_point);
        feedbackLayout = itemView.findViewById(R.id.rl_feed_back);
        reportLayout = itemView.findViewById(R.id.rl_report);
        feedbackText = (TextView) itemView.findViewById(R.id.user_center_feed_back_tv);
        reportText = (TextView) itemView.findViewById(R.id.user_center_report_tv);
        
        // Setup report click
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are read at click time, so the most recent bind decides where the click
                // goes.
                if (!TextUtils.isEmpty(reportUrl)) {
                    H5Launcher.openWithTitle(itemView.getContext(), reportUrl, reportTitle, "per_cl", Boolean.valueOf(needLogin), false);
                } else {
                    H5Launcher.openWithTitle(itemView.getContext(), "https://m.app.example/h5/report/", reportTitle, "per_cl", Boolean.valueOf(needLogin), false);
                }
            }
        });
        
        // Setup feedback click
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(chatUrl)) {
                    H5Launcher.open(itemView.getContext(), chatUrl, "per_cl");
                } else {
                    H5Launcher.open(itemView.getContext(), "http://support.app.example/cxfz/chatClient/chatbox.jsp?companyID=COMPANY_ID&configID=CONFIG_ID&enterurl=help.app.example&policyId=10&live800_domain=help.app.example&live800_robot_ud_Android=Android", "per_cl");
                }
            }
        });
    }
    
    @Override
    public final void bind(Object data) {
        // Load feedback data
        GridItem userFixedGridModel = ModelCache.findModel("help_feedback");
        new StringBuilder("userFixedGridModel  ").append(userFixedGridModel);
        // With no feedback model, the text, chat URL and red-dot visibility keep whatever they
        // held before.
        if (userFixedGridModel != null) {
            // Set red point visibility
            feedbackText.setText(userFixedGridModel.title);
            chatUrl = userFixedGridModel.url;
            int redPointType = userFixedGridModel.redDotType;
            String itemId = userFixedGridModel.key;
            String redPointVersion = userFixedGridModel.redDotVersion;
            String redPointTag = userFixedGridModel.redDotId;
            // The dot appears only for redDotType 1 and when ToolStateManager agrees for this key,
            // version and id; any other type hides it.
            if (1 == redPointType && ToolStateManager.getInstance().shouldShowRedPoint(itemId, redPointVersion, redPointTag)) {
                redPointView.setVisibility(View.VISIBLE);
            } else {
                redPointView.setVisibility(View.GONE);
            }
        }
        
        GridItem itemModel = ModelCache.findModel("report");
        // A missing report model leaves reportUrl, reportTitle and needLogin unchanged.
        if (itemModel != null) {
            reportText.setText(itemModel.title);
            reportTitle = itemModel.title;
            reportUrl = itemModel.url;
            needLogin = itemModel.needLogin;
            new StringBuilder("isNeedLogin  ").append(needLogin);
        }
    }
}
