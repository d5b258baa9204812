package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedReadStateStore;
import com.cyvolio.downloadprovider.homepage.recommend.model.LikeUserInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.FollowInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 24: the detail list's header row shows the largest of the local, server and liker counts. */
@RunWith(RobolectricTestRunner.class)
public class BaseInfoViewHolderTest {

    @Test
    public void likeCountIsTheLargestKnownAndAvatarsFollowLikers() throws Exception {
        BaseVideoInfo video = BaseVideoInfo.createFromJson(new JSONObject(
                "{\"video_id\":\"v21\",\"title\":\"晚风\",\"like_count\":3}"));
        VideoUserInfo user = VideoUserInfo.parseFrom(new JSONObject("{\"uid\":\"8\",\"nick_name\":\"阿青\"}"));
        DetailVideoInfo info = new DetailVideoInfo(video, user);
        for (int i = 0; i < 2; i++) {
            LikeUserInfo liker = new LikeUserInfo();
            liker.userId = i;
            info.likeUsers.add(liker);
        }
        FeedReadStateStore.saveLike(1, "v21", 5);
        DetailItem item = new DetailItem(1, info);
        item.extra = new FollowInfo(false);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseInfoViewHolder holder = BaseInfoViewHolder.create(LayoutInflater.from(activity), new FrameLayout(activity), null);
        holder.bindData(item);

        assertEquals(5, video.getLikeCount());
        assertEquals("5赞", ((TextView) holder.itemView.findViewById(R.id.tv_good_count)).getText().toString());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.iv_like_avatar2).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.iv_like_avatar3).getVisibility());
    }
}
