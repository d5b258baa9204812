/*
 * Creates view holders for the expandable player row; create inflates layout_dl_player_expand with
 * attachToRoot false, so the view gets the parent's layout params but is left for the list to
 * attach. The private constructor makes create the only entry point.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.playable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskViewHolder;
import com.cyvolio.downloadprovider.lite.R;

public final class PlayableViewHolder extends TaskViewHolder {

    private PlayableViewHolder(View itemView) {
        super(itemView);
    }

    public static PlayableViewHolder create(Context context, ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.layout_dl_player_expand, viewGroup, false);
        PlayableViewHolder taskViewHolder = new PlayableViewHolder(itemView);
        return taskViewHolder;
    }
}
