package com.cyvolio.downloadprovider.publiser.common.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.cyvolio.downloadprovider.lite.R;

/**
 * Follow button of a topic: "Follow" on blue, or "Following" on grey once followed.
 */
public class TopicFollowBtn extends AppCompatTextView {
    private boolean followed;

    public TopicFollowBtn(Context context) {
        this(context, null);
    }

    public TopicFollowBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setFollowStatus(false);
    }

    public final void setFollowStatus(boolean followed) {
        this.followed = followed;
        setText(followed ? R.string.topic_followed : R.string.topic_follow);
        setTextColor(followed ? Color.parseColor("#888888") : Color.WHITE);
        setBackgroundColor(followed ? Color.parseColor("#E0E0E0") : Color.parseColor("#1E88E5"));
    }
}
