package com.cyvolio.downloadprovider.player.xmp;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A PlayItem from a list card: besides what to play, the cover it shows until the first frame
 * (drawable and scale type), the report source and the ids of the video and its publisher.
 */
public class PlayerDataSource extends PlayItem {
    /** Where the video comes from, passed on with the play reports. */
    public static final class SourceType {
        public final int type;

        public SourceType(int type) {
            this.type = type;
        }
    }

    public String coverUrl;
    public String reportFrom;
    public String gcid;
    public long publisherId;
    public Object extInfo;
    public ImageView.ScaleType scaleType;
    public SourceType sourceType;
    private Drawable previewDrawable;

    public PlayerDataSource(String videoId, String playUrl, String title) {
        super(videoId, playUrl, title);
    }

    public void setPreviewDrawable(Drawable drawable) {
        this.previewDrawable = drawable;
    }
}
