package com.cyvolio.downloadprovider.personal.usercenter.toolholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.usercenter.RedDotManager;
import com.cyvolio.downloadprovider.personal.usercenter.ToolStateManager;
import com.cyvolio.downloadprovider.personal.usercenter.grid.GridItem;
import com.cyvolio.downloadprovider.personal.usercenter.util.IconLoader;
import com.cyvolio.downloadprovider.web.WebLauncher;

/**
 * One tool cell: icon, title, tag and red dot. A tap opens the tool: the local screen named by its
 * key, the installed app of its package, or else its url in the web view.
 */
public class SingleGridViewHolder extends UserCenterViewHolder {
    static final String PLAY_RECORD_ACTIVITY = "com.cyvolio.downloadprovider.personal.playrecord.PlayRecordActivity";
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView tagView;
    private final ImageView redDotView;

    public SingleGridViewHolder(View view, Context context) {
        super(view, context);
        this.iconView = (ImageView) view.findViewById(R.id.user_grid_icon);
        this.titleView = (TextView) view.findViewById(R.id.user_grid_title);
        this.tagView = (TextView) view.findViewById(R.id.user_grid_tag);
        this.redDotView = (ImageView) view.findViewById(R.id.user_grid_red_dot);
        view.setOnClickListener(new ToolToggleClickListener(this));
    }

    /**
     * True when the holder shows no item any more or has left the list.
     */
    static boolean isBindStale(SingleGridViewHolder holder) {
        return holder.item == null || holder.getAdapterPosition() == -1;
    }

    @Override
    public void bindData(GridItem gridItem) {
        bindItem(gridItem);
    }

    final void bindItem(GridItem gridItem) {
        this.item = gridItem;
        boolean padding = gridItem == null || TextUtils.isEmpty(gridItem.key);
        this.itemView.setEnabled(!padding);
        if (padding) {
            this.titleView.setText("");
            this.tagView.setVisibility(View.GONE);
            this.redDotView.setVisibility(View.GONE);
            this.iconView.setImageDrawable(null);
            return;
        }
        this.titleView.setText(gridItem.title);
        IconLoader.loadIcon(gridItem.iconUrl, this.iconView, R.drawable.user_grid_default_icon);
        if (TextUtils.isEmpty(gridItem.tag)) {
            this.tagView.setVisibility(View.GONE);
        } else {
            this.tagView.setVisibility(View.VISIBLE);
            this.tagView.setText(gridItem.tag);
        }
        boolean redDot = gridItem.redDotType == 1
                && RedDotManager.getInstance().shouldShowRedDot(gridItem.key, gridItem.redDotId, gridItem.redDotVersion);
        this.redDotView.setVisibility(redDot ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the tool of the holder's item, marks it used and its red dot seen.
     */
    static void onToolToggled(SingleGridViewHolder holder) {
        GridItem gridItem = holder.item;
        if (gridItem == null || TextUtils.isEmpty(gridItem.key)) {
            return;
        }
        RedDotManager.getInstance().markSeen(gridItem.key, gridItem.redDotId, gridItem.redDotVersion);
        holder.redDotView.setVisibility(View.GONE);
        if (openTool(holder.context, gridItem)) {
            ToolStateManager.getInstance().setToolEnabled(gridItem.key, true);
        }
    }

    static boolean openTool(Context context, GridItem gridItem) {
        if ("play_record".equals(gridItem.key)) {
            // Opened by name, so the user center (and the main tab holding it) does not depend on
            // the play-history screen's classes.
            Intent intent = new Intent().setClassName(context, PLAY_RECORD_ACTIVITY).putExtra("from", "per_cl");
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
        if (!TextUtils.isEmpty(gridItem.pkgName)) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(gridItem.pkgName);
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
                return true;
            }
        }
        String url = !TextUtils.isEmpty(gridItem.url) ? gridItem.url : gridItem.jumpUrl;
        if (!TextUtils.isEmpty(url)) {
            WebLauncher.openWebPage(context, url, gridItem.title, "per_cl");
            return true;
        }
        return false;
    }
}
