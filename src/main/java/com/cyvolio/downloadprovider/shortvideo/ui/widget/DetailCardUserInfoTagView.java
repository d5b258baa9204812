package com.cyvolio.downloadprovider.shortvideo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

/**
 * The tag beside an author's name on a detail card: it names the kind of author (a Youliao
 * talent, a channel) and stays hidden for plain personal authors.
 */
public class DetailCardUserInfoTagView extends TextView {
    public DetailCardUserInfoTagView(Context context) {
        super(context);
    }

    public DetailCardUserInfoTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUserInfo(VideoUserInfo userInfo) {
        String kind = userInfo == null ? null : userInfo.getKind();
        String tag = null;
        if ("yl_daren".equals(kind)) {
            tag = "有料达人";
        } else if ("yl_nvshen".equals(kind)) {
            tag = "有料女神";
        } else if ("yl_nanshen".equals(kind)) {
            tag = "有料男神";
        } else if ("pub".equals(kind)) {
            tag = "频道";
        }
        if (tag == null) {
            setVisibility(View.GONE);
        } else {
            setText(tag);
            setVisibility(View.VISIBLE);
        }
    }
}
