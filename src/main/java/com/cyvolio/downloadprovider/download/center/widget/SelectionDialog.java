package com.cyvolio.downloadprovider.download.center.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.common.util.SizeFormatter;
import com.cyvolio.downloadprovider.lite.R;

/**
 * Confirms deleting tasks: how many and how large, with a box to delete the downloaded files
 * too. The box is offered for finished tasks only; for unfinished ones the partial files always go.
 */
public class SelectionDialog extends XLBaseDialog {
    public DialogInterface.OnClickListener cancelListener;
    public DialogInterface.OnClickListener confirmListener;
    public CheckBox checkBox;
    public CheckBox deleteFileCheckBox;
    private TextView titleView;
    private TextView contentView;
    private TextView tipView;
    private View checkRow;
    private final int finishedCount;
    private final int otherCount;
    private final long totalSize;
    private String tipText = "同时删除本地文件";
    private String hint = "已下载完成的文件可在回收站找回";

    /** One BT sub-task of the given downloaded size. */
    public SelectionDialog(Context context, long size) {
        this(context, 1, 0, size);
    }

    public SelectionDialog(Context context, int finishedCount, int otherCount, long totalSize) {
        super(context, R.style.ThunderTheme_Dialog);
        this.finishedCount = finishedCount;
        this.otherCount = otherCount;
        this.totalSize = totalSize;
        setContentView(R.layout.dialog_task_selection_delete);
        titleView = findViewById(R.id.dlg_title);
        contentView = findViewById(R.id.dlg_content);
        tipView = findViewById(R.id.dlg_hint);
        checkRow = findViewById(R.id.dlg_check_row);
        checkBox = findViewById(R.id.dlg_check_box);
        deleteFileCheckBox = checkBox;
        findViewById(R.id.dlg_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(SelectionDialog.this, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dismiss();
                }
            }
        });
        findViewById(R.id.dlg_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(SelectionDialog.this, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dismiss();
                }
            }
        });
    }

    /** The label of the delete-files box; null means no finished task is among them, so no box. */
    public final void setTipText(String text) {
        this.tipText = text;
        updateViews();
    }

    /** The hint under the box; null hides it and the box, the files then being deleted. */
    public final void setHint(String text) {
        this.hint = text;
        this.tipText = text == null ? null : this.tipText;
        updateViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateViews();
    }

    private void updateViews() {
        int count = finishedCount + otherCount;
        titleView.setText("删除任务");
        StringBuilder content = new StringBuilder("确定删除");
        content.append(count > 1 ? count + "个任务" : "该任务");
        if (totalSize > 1) {
            content.append("（").append(SizeFormatter.format(totalSize, 2)).append("）");
        }
        content.append("？");
        contentView.setText(content);
        if (tipText == null) {
            // no finished file to keep: partial files are always deleted
            checkRow.setVisibility(View.GONE);
            checkBox.setChecked(true);
        } else {
            checkRow.setVisibility(View.VISIBLE);
            checkBox.setText(tipText);
        }
        if (hint == null || tipText == null) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(hint);
        }
    }
}
