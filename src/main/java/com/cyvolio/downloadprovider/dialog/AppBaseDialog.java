/*
 * Base dialog that asks the shared DialogDisplayManager singleton, by dialog id, whether it may
 * appear, and records in that manager when it is shown and dismissed. The constructor installs a
 * DialogShowListenerWrapper as the real show listener. Because of that wrapper, the onShown hook
 * runs first and any listener passed to setOnShowListener runs after it. Subclasses supply their
 * id by overriding getDialogId or by setting dialogId, which defaults to -1.
 */
package com.cyvolio.downloadprovider.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.cyvolio.common.dialog.XLBaseDialog;

public class AppBaseDialog extends XLBaseDialog {
    /**
     * Returned by getDialogId unless a subclass overrides that method; the constructor sets it to
     * -1.
     */
    public int dialogId;
    public Context context;
    /**
     * The client's show listener is kept here, not on the dialog, so the wrapper can call it after
     * onShown.
     */
    DialogInterface.OnShowListener onShowListener;
    protected Object tag;
    
    public AppBaseDialog(Context context, int theme) {
        super(context, theme);
        this.dialogId = -1;
        this.context = context;
        super.setOnShowListener(new DialogShowListenerWrapper(this));
    }
    
    public final boolean canShow() {
        return DialogDisplayManager.getInstance().isDialogAllowed(getDialogId());
    }
    
    @Override
    public void dismiss() {
        // The manager is told the dialog is gone before dismissing, even when the guarded dismiss
        // below is skipped or throws.
        DialogDisplayManager.getInstance().setShowing(getDialogId(), false);
        try {
            // With an Activity context, the dismiss is skipped while that activity is finishing;
            // with any other context, it runs only if the dialog is showing. Any exception is
            // printed and swallowed.
            if(this.context instanceof Activity) {
                if (!((Activity)this.context).isFinishing()) {
                    super.dismiss();
                }
            }
            else if (this.isShowing()) {
                super.dismiss();
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public final void fitWindowContent() {
        Window window = this.getWindow();
        if(window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window is full width with its
            // height fitted to the content, after the decor padding is removed above.
            layoutParams.width = -1;
            layoutParams.height = -2;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public Object getTag() {
        return this.tag;
    }

    // A touch counts as outside only beyond the decor view plus the touch slop.
    @Override
    public boolean isOutOfBounds(Context context, MotionEvent event) {
        boolean result = true;
        int x = ((int)event.getX());
        int y = ((int)event.getY());
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = this.getWindow().getDecorView();
        // Take a slop of 16 and a decor view 300 wide: x = -10 or x = 315 counts as inside, while
        // x = -20 or x = 317 counts as outside.
        if(x < -slop || y < -slop || (x > decorView.getWidth() + slop) || (y > decorView.getHeight() + slop)) {
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Hook run by DialogShowListenerWrapper once the window has shown, before any client show
     * listener.
     */
    protected void onShown() {
    }

    @Override
    public void setOnShowListener(@Nullable DialogInterface.OnShowListener listener) {
        // Does not replace the wrapper installed in the constructor; the listener is only stored
        // for the wrapper to call.
        this.onShowListener = listener;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public void show() {
        try {
            // Returns without showing when the manager does not allow this id.
            if(!DialogDisplayManager.getInstance().isDialogAllowed(this.getDialogId())) {
                return;
            }

            // A context that is an Activity wins over the owner activity. The dialog is not shown
            // into a finishing activity or into one with no window.
            Activity ownerActivity = this.getOwnerActivity();
            if(this.context instanceof Activity) {
                ownerActivity = ((Activity)this.context);
            }
            if(ownerActivity != null) {
                if(!ownerActivity.isFinishing() && ownerActivity.getWindow() != null) {
                    super.show();
                }
            }
            else {
                super.show();
            }
            // Reached once the allow check has passed, whichever branch above ran.
            DialogDisplayManager.getInstance().setShowing(this.getDialogId(), true);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    protected int getDialogId() {
        return dialogId;
    }
}
