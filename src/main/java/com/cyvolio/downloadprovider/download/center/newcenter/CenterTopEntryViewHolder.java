/*
 * Row of four entry buttons: private space, offline space, collection history and recycle bin. One
 * click handler dispatches by view id, reports the entry name and opens the matching screen.
 * bindData picks the private-space icon from the password state and shows a badge when there are
 * unread items. playEntryAnimation plays one of two Lottie files, and EntryAnimationListener swaps
 * the static icon with the animation view while it runs.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceActivity;
import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceTaskHelper;
import com.cyvolio.downloadprovider.download.privatespace.password.PrivateSpacePwdManager;
import com.cyvolio.downloadprovider.download.recyclebin.RecycleTasksActivity;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.lixianspace.ui.LixianSpaceH5Activity;
import com.cyvolio.downloadprovider.web.website.activity.DownloadTabWebsiteActivity;

public final class CenterTopEntryViewHolder extends TaskListContainer.TaskViewHolder implements View.OnClickListener {
    ImageView downloadIcon;
    private ImageView downloadBadge;
    private View privateSpaceButton;
    private View offlineSpaceButton;
    private View collectionButton;
    private View recyclerBinButton;
    LottieAnimationView animationView;

    /**
     * Every button shares this holder as its click listener, so onClick must recognise each of the
     * four ids. The animator listener is attached once here, not on each play.
     */
    private CenterTopEntryViewHolder(View view) {
        super(view);
        this.privateSpaceButton = view.findViewById(R.id.private_space_btn);
        this.privateSpaceButton.setOnClickListener(this);
        this.offlineSpaceButton = view.findViewById(R.id.offline_space_btn);
        this.offlineSpaceButton.setOnClickListener(this);
        this.collectionButton = view.findViewById(R.id.collection_btn);
        this.collectionButton.setOnClickListener(this);
        this.recyclerBinButton = view.findViewById(R.id.recycler_bin_space_btn);
        this.recyclerBinButton.setOnClickListener(this);
        this.downloadIcon = (ImageView) view.findViewById(R.id.iv_me_tab_download_icon);
        this.downloadBadge = (ImageView) view.findViewById(R.id.iv_me_tab_download_icon_dl);
        this.animationView = (LottieAnimationView) view.findViewById(R.id.dl_lottie_anim);
        this.animationView.addAnimatorListener(new EntryAnimationListener(this));
    }

    public static CenterTopEntryViewHolder create(Context context, ViewGroup viewGroup) {
        return new CenterTopEntryViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_dl_top_entry, viewGroup, false));
    }

    /**
     * Chooses the "close" animation when a password exists and the "open" one otherwise, the same
     * condition bindData uses to pick the lock icon. The view is made visible before play, ahead
     * of the listener's start callback.
     */
    public final void playEntryAnimation() {
        this.animationView.setVisibility(View.VISIBLE);
        if (PrivateSpacePwdManager.getInstance().hasPassword()) {
            this.animationView.setAnimation("lottie/privatespace/enter_pri_ani_close_data.json");
        } else {
            this.animationView.setAnimation("lottie/privatespace/enter_pri_ani_open_data.json");
        }
        this.animationView.playAnimation();
    }

    @Override
    public final void bindData(TaskListContainer.TaskListItem taskListItem) {
        super.bindData(taskListItem);
        // Each bind re-reads both the password state and the unread state, so the icon and badge
        // follow changes once the row is bound again.
        if (PrivateSpacePwdManager.getInstance().hasPassword()) {
            this.downloadIcon.setImageResource(R.drawable.dl_private_space_lock_icon);
        } else {
            this.downloadIcon.setImageResource(R.drawable.dl_private_space_icon);
        }
        if (PrivateSpaceTaskHelper.PrivateSpaceManager.getInstance().unreadState.hasUnread()) {
            this.downloadBadge.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            this.downloadBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.collection_btn) {
            DownloadReporter.reportTopEntryClick("collect_his");
            // Passes the host's count to the website screen, so host must be non-null when the
            // collection button is clicked.
            DownloadTabWebsiteActivity.start(getContext(), this.host.getCount(), "dlcenter_collection_his");
            return;
        }
        if (id == R.id.offline_space_btn) {
            DownloadReporter.reportTopEntryClick("offline_space");
            LixianSpaceH5Activity.start(getContext());
            return;
        }
        if (id == R.id.private_space_btn) {
            DownloadReporter.reportTopEntryClick("private_space");
            // Both this cast and the recycle-bin one need the holder's context to be an Activity.
            PrivateSpaceActivity.checkAndOpen((Activity) getContext());
            return;
        }
        if (id == R.id.recycler_bin_space_btn) {
            DownloadReporter.reportTopEntryClick("recycle_bin");
            RecycleTasksActivity.start((Activity) getContext());
        }
    }
}
