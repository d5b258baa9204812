package com.cyvolio.downloadprovider.homepage.album.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo album post: its author, title, pictures and counters.
 */
public class AlbumInfo implements Parcelable {
    public String id;
    public long userId;
    public String title;
    public String type;
    /** 1 published, 4 deleted; anything else is not viewable. */
    public int status;
    public List<AlbumPosterInfo> posters = new ArrayList<>();
    public int likeCount;
    public boolean liked;
    public int commentCount;
    public int shareCount;
    public String description;
    /** Publish time as the server sends it (seconds or ms). */
    public long publishTime;

    public AlbumInfo() {
    }

    protected AlbumInfo(Parcel in) {
        id = in.readString();
        userId = in.readLong();
        title = in.readString();
        type = in.readString();
        status = in.readInt();
        int posterCount = in.readInt();
        for (int i = 0; i < posterCount; i++) {
            AlbumPosterInfo poster = new AlbumPosterInfo();
            poster.url = in.readString();
            poster.imageUrl = in.readString();
            poster.width = in.readInt();
            poster.height = in.readInt();
            poster.sizeResolved = in.readInt() == 1;
            posters.add(poster);
        }
        likeCount = in.readInt();
        liked = in.readInt() == 1;
        commentCount = in.readInt();
        shareCount = in.readInt();
        description = in.readString();
        publishTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(userId);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeInt(status);
        dest.writeInt(posters.size());
        for (AlbumPosterInfo poster : posters) {
            dest.writeString(poster.url);
            dest.writeString(poster.imageUrl);
            dest.writeInt(poster.width);
            dest.writeInt(poster.height);
            dest.writeInt(poster.sizeResolved ? 1 : 0);
        }
        dest.writeInt(likeCount);
        dest.writeInt(liked ? 1 : 0);
        dest.writeInt(commentCount);
        dest.writeInt(shareCount);
        dest.writeString(description);
        dest.writeLong(publishTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlbumInfo> CREATOR = new Creator<AlbumInfo>() {
        @Override
        public AlbumInfo createFromParcel(Parcel in) {
            return new AlbumInfo(in);
        }

        @Override
        public AlbumInfo[] newArray(int size) {
            return new AlbumInfo[size];
        }
    };

    public static AlbumInfo fromJson(JSONObject json) {
        if (json == null || json.optString("id").isEmpty()) {
            return null;
        }
        AlbumInfo info = new AlbumInfo();
        info.id = json.optString("id");
        info.userId = json.optLong("user_id", json.optLong("uid"));
        info.title = json.optString("title");
        info.type = json.optString("type", "album");
        info.status = json.optInt("status", 1);
        JSONArray images = json.optJSONArray("posters");
        if (images == null) {
            images = json.optJSONArray("images");
        }
        if (images != null) {
            for (int i = 0; i < images.length(); i++) {
                JSONObject image = images.optJSONObject(i);
                if (image != null) {
                    info.posters.add(AlbumPosterInfo.fromJson(image));
                } else if (images.optString(i, null) != null) {
                    AlbumPosterInfo poster = new AlbumPosterInfo();
                    poster.url = poster.imageUrl = images.optString(i);
                    info.posters.add(poster);
                }
            }
        }
        info.likeCount = json.optInt("like_count");
        info.liked = json.optInt("is_liked", json.optBoolean("liked") ? 1 : 0) == 1;
        info.commentCount = json.optInt("comment_count");
        info.shareCount = json.optInt("share_count");
        info.description = json.optString("description");
        info.publishTime = json.optLong("publish_time", json.optLong("create_time"));
        return info;
    }
}
