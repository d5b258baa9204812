package com.cyvolio.downloadprovidershare.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovidershare.R;
import com.cyvolio.downloadprovidershare.ShareCore;
import com.cyvolio.downloadprovidershare.ShareListener;
import com.cyvolio.downloadprovidershare.info.ShareInfo;

/**
 * The share panel at the bottom of the screen: a row of platforms, a row of operations and
 * cancel. A tap hands the content to the share core and closes the panel.
 */
public class ShareDialog extends Dialog {
    final Activity activity;
    final int dialogType;
    final ShareInfo shareInfo;
    final ShareListener listener;
    final ShareCore core;
    private final LinearLayout platformRow;
    private final LinearLayout operationRow;

    public ShareDialog(Activity activity, int dialogType, ShareInfo shareInfo, ShareListener listener,
                       ShareParams operationParams, ShareParams shareParams, ShareCore core) {
        super(activity);
        this.activity = activity;
        this.dialogType = dialogType;
        this.shareInfo = shareInfo;
        this.listener = listener;
        this.core = core;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        platformRow = (LinearLayout) findViewById(R.id.ll_share_platforms);
        operationRow = (LinearLayout) findViewById(R.id.ll_share_operations);
        fill(platformRow, shareParams);
        fill(operationRow, operationParams);
        operationRow.setVisibility(operationParams == null || operationParams.items.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void fill(LinearLayout row, ShareParams params) {
        if (params == null) {
            return;
        }
        for (final CooperationShareData item : params.items) {
            TextView view = new TextView(getContext());
            view.setText(item.title);
            view.setGravity(Gravity.CENTER);
            view.setPadding(8, 16, 8, 16);
            if (item.iconRes != 0) {
                view.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0);
            }
            view.setTag(item.type);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    core.shareByOperation(activity, item.type, shareInfo, listener);
                }
            });
            row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
