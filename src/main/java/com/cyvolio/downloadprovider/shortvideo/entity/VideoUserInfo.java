package com.cyvolio.downloadprovider.shortvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A publisher or commenter as the content servers send it in "user_info": id, kind (the account
 * type, e.g. "per" for a person or "pub" for an official publisher), name and avatar, with VIP,
 * live-room and publisher-auth extras.
 */
public class VideoUserInfo implements Parcelable, Serializable {
    public static final Creator<VideoUserInfo> CREATOR = new Creator<VideoUserInfo>() {
        @Override
        public VideoUserInfo createFromParcel(Parcel in) {
            return new VideoUserInfo(in);
        }

        @Override
        public VideoUserInfo[] newArray(int size) {
            return new VideoUserInfo[size];
        }
    };

    private String uid;
    private String kind;
    private String nickname;
    private String portraitUrl;
    private VipExtra vipInfo = new VipExtra();
    private LiveExtra liveExtra = new LiveExtra();
    private PubExtra pubExtra = new PubExtra();

    public VideoUserInfo() {
    }

    protected VideoUserInfo(Parcel in) {
        uid = in.readString();
        kind = in.readString();
        nickname = in.readString();
        portraitUrl = in.readString();
        vipInfo.isVip = in.readInt() == 1;
        vipInfo.setVipType(in.readInt());
        vipInfo.vipLevel = in.readInt();
        liveExtra.status = in.readInt();
        liveExtra.roomId = in.readString();
        liveExtra.onlineCount = in.readLong();
        liveExtra.replayCount = in.readInt();
        pubExtra.authType = in.readInt();
    }

    /** Parses a user; a null object gives null. */
    public static VideoUserInfo parseFrom(JSONObject json) {
        if (json == null) {
            return null;
        }
        return parseFrom(new VideoUserInfo(), json);
    }

    /** Fills the given user from the object and returns it; a null object leaves it unchanged. */
    public static VideoUserInfo parseFrom(VideoUserInfo info, JSONObject json) {
        if (info == null || json == null) {
            return info;
        }
        info.uid = json.optString("uid", info.uid);
        info.kind = json.optString("kind", info.kind);
        info.nickname = json.optString("nick_name", json.optString("nickname", info.nickname));
        info.portraitUrl = json.optString("portrait_url", info.portraitUrl);
        JSONObject vip = json.optJSONObject("vip_info");
        if (vip != null) {
            info.vipInfo = VipExtra.fromJson(vip);
        }
        JSONObject live = json.optJSONObject("live_extra");
        if (live != null) {
            info.liveExtra.status = live.optInt("status", 0);
            info.liveExtra.roomId = live.optString("room_id", "");
            info.liveExtra.onlineCount = live.optLong("online_count", 0L);
            info.liveExtra.replayCount = live.optInt("replay_count", 0);
        }
        JSONObject pub = json.optJSONObject("pub_extra");
        if (pub != null) {
            info.pubExtra.authType = pub.optInt("auth_type", 0);
        }
        return info;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getKind() {
        return kind;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public VipExtra getVipInfo() {
        return vipInfo;
    }

    public LiveExtra getLiveExtra() {
        return liveExtra;
    }

    public PubExtra getPubExtra() {
        return pubExtra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(kind);
        dest.writeString(nickname);
        dest.writeString(portraitUrl);
        dest.writeInt(vipInfo.isVip ? 1 : 0);
        dest.writeInt(vipInfo.getVipType());
        dest.writeInt(vipInfo.vipLevel);
        dest.writeInt(liveExtra.status);
        dest.writeString(liveExtra.roomId);
        dest.writeLong(liveExtra.onlineCount);
        dest.writeInt(liveExtra.replayCount);
        dest.writeInt(pubExtra.authType);
    }

    @Override
    public String toString() {
        return "VideoUserInfo{uid=" + uid + ", kind=" + kind + ", nickname=" + nickname + '}';
    }

    /** Live room of the user: status 1 while broadcasting. */
    public static class LiveExtra implements Serializable {
        public int status;
        public String roomId;
        public long onlineCount;
        public int replayCount;

        public boolean isLiving() {
            return status == 1;
        }
    }

    /** Publisher certification: authType 1 is a verified publisher. */
    public static class PubExtra implements Serializable {
        public int authType;
    }
}
