/*
 * Reports a tap on a tool grid cell, then hands the tap to SingleGridViewHolder.onToolToggled. The
 * report goes to the essential-tools variant when the holder's context is
 * UserCenterEssentialToolsActivity and to the general tool report otherwise. Both carry the key,
 * the enabled state, the layout position and the title.
 */
package com.cyvolio.downloadprovider.personal.usercenter.toolholder;

import android.view.View;

import com.cyvolio.downloadprovider.personal.usercenter.ToolStateManager;
import com.cyvolio.downloadprovider.personal.usercenter.UserCenterEssentialToolsActivity;
import com.cyvolio.downloadprovider.personal.usercenter.UserCenterReport;
import com.cyvolio.downloadprovider.personal.usercenter.grid.GridItem;

final class ToolToggleClickListener implements View.OnClickListener {
    final SingleGridViewHolder holder;

    ToolToggleClickListener(SingleGridViewHolder singleGridViewHolder) {
        this.holder = singleGridViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // enabled ends true only for type 1 items that ToolStateManager reports as enabled; any
        // other type, such as 2, is false without querying the manager.
        boolean enabled = true;
        GridItem gridItem = this.holder.item;
        int type = this.holder.item.type;
        String key = this.holder.item.key;
        String pkgName = this.holder.item.pkgName;
        String url = this.holder.item.url;
        // Only items of type 1 can report an enabled state
        if (1 == type) {
            if (!ToolStateManager.getInstance().isToolEnabled(key, pkgName, url)) {
                enabled = false;
            }
        } else {
            enabled = false;
        }
        if (this.holder.context instanceof UserCenterEssentialToolsActivity) {
            UserCenterReport.reportEssentialToolClick(this.holder.item.key, enabled, this.holder.getLayoutPosition(), this.holder.item.title);
        } else {
            UserCenterReport.reportToolClick(this.holder.item.key, enabled, this.holder.getLayoutPosition(), this.holder.item.title);
        }
        // Runs after the report, so the reported state is the one read before the toggle handler
        // acts.
        SingleGridViewHolder.onToolToggled(this.holder);
    }
}
