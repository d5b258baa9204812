package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;

/**
 * Asks before a conversation is deleted; the answer goes to callback.
 */
public class DeleteConfirmDialog extends Dialog {
    /** The answer of the user. */
    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    public Callback callback;

    public DeleteConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(context);
        message.setText(R.string.personal_chat_delete_dialog_message);
        root.addView(message);
        Button confirm = new Button(context);
        confirm.setId(R.id.delete_confirm);
        confirm.setText(R.string.personal_chat_delete_dialog_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        root.addView(confirm);
        Button cancel = new Button(context);
        cancel.setId(R.id.delete_cancel);
        cancel.setText(R.string.personal_chat_delete_dialog_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        root.addView(cancel);
        setContentView(root);
    }
}
