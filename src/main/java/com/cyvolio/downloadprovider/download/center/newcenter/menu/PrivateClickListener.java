/*
 * Runs the private-space add or remove for the menu's task, then dismisses the menu;
 * togglePrivateSpace picks the direction from the button label.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.menu;

import android.view.View;

final class PrivateClickListener implements View.OnClickListener {
    final TaskMoreOperateMenu menu;

    PrivateClickListener(TaskMoreOperateMenu taskMoreOperateMenu) {
        this.menu = taskMoreOperateMenu;
    }

    @Override
    public final void onClick(View view) {
        TaskMoreOperateMenu.togglePrivateSpace(this.menu);
        this.menu.dismiss();
    }
}
