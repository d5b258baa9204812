/*
 * Closes the more-operations menu when its content background is tapped; the menu's constructor
 * attaches this listener to the whole content view.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.menu;

import android.view.View;

final class DismissListener implements View.OnClickListener {
    final TaskMoreOperateMenu menu;

    DismissListener(TaskMoreOperateMenu taskMoreOperateMenu) {
        this.menu = taskMoreOperateMenu;
    }

    @Override
    public final void onClick(View view) {
        this.menu.dismiss();
    }
}
