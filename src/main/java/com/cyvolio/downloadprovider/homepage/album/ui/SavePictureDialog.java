/*
 * Bottom-sheet dialog that offers to save an image. The constructor inflates the layout and wires
 * SaveClickListener and CancelClickListener, which read imageUrl and statReporter back from this
 * dialog. onCreate then sets the window up full-width at the bottom of the screen.
 */
package com.cyvolio.downloadprovider.homepage.album.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.homepage.album.preview.PreviewStatReporter;
import com.cyvolio.downloadprovider.lite.R;

public final class SavePictureDialog extends XLBaseDialog {
    private View contentView;
    String imageUrl;
    PreviewStatReporter statReporter;

    public SavePictureDialog(Context context, String str, PreviewStatReporter previewStatReporter) {
        super(context);
        // The layout is inflated in the constructor, so both buttons have listeners before the
        // dialog is shown.
        this.contentView = LayoutInflater.from(context).inflate(R.layout.album_save_picture_dialog, null);
        this.contentView.findViewById(R.id.save_button).setOnClickListener(new SaveClickListener(this));
        this.contentView.findViewById(R.id.cancel_button).setOnClickListener(new CancelClickListener(this));
        this.imageUrl = str;
        this.statReporter = previewStatReporter;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView.
        requestWindowFeature(1);
        setCanceledOnTouchOutside(true);
        setContentView(this.contentView);
        Window window = getWindow();
        // 81 is Gravity.BOTTOM (80) combined with Gravity.CENTER_HORIZONTAL (1).
        window.setGravity(81);
        window.setWindowAnimations(com.cyvolio.common.R.style.bottom_dialog_animation);
        // A transparent background lets the layout's own shape show, and zero decor padding
        // removes the default inset.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // -1 is MATCH_PARENT for full screen width, and -2 is WRAP_CONTENT so the height fits the
        // buttons.
        attributes.width = -1;
        attributes.height = -2;
        window.setAttributes(attributes);
    }
}
