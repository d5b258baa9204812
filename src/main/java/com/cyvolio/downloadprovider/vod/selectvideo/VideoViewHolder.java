/*
 * Holds the views of one picker row and switches them between selected and plain looks. The
 * adapter calls setSelectedState on every bind, so a recycled row is always reset to match its
 * current position.
 */
package com.cyvolio.downloadprovider.vod.selectvideo;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;

final class VideoViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public ImageView thumbView;
    public TextView infoView;
    public ImageView strokeView;
    public TextView playInfoView;

    /**
     * Views are looked up once per row; any id missing from the layout leaves its field null,
     * which setSelectedState checks.
     */
    VideoViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.select_video_title);
        this.thumbView = itemView.findViewById(R.id.select_video_iv);
        this.infoView = itemView.findViewById(R.id.select_video_info);
        this.playInfoView = itemView.findViewById(R.id.select_video_play_info);
        this.strokeView = itemView.findViewById(R.id.selected_video_stroke_iv);
    }

    /**
     * Selected rows show the stroke and turn the title and both info lines blue; other rows hide
     * the stroke with GONE, show a white title, and show gray info lines.
     */
    final void setSelectedState(boolean selected) {
        if (strokeView != null) {
            strokeView.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
        Resources resources = itemView.getContext().getResources();
        if (resources != null) {
            int titleColor =
                    selected ? resources.getColor(R.color.common_text_blue_color) :
                            resources
                                    .getColor(R.color.common_text_white_color);
            if (titleView != null) {
                titleView.setTextColor(titleColor);
            }
            int infoColor = selected ? resources.getColor(R.color.common_text_blue_color)
                    : resources
                            .getColor(R.color.common_text_gray_color);
            if (infoView != null) {
                infoView.setTextColor(infoColor);
            }
            if (infoView != null) {
                playInfoView.setTextColor(infoColor);
            }
        }
    }
}
