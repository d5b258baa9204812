/*
 * Groups callback interfaces for the dialog view; ClickCallback carries a single action that takes
 * no arguments.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

public interface DialogCallbacks {
    interface ClickCallback {
        void onAction();
    }

}
