/*
 * Describes a home category entry filled from JSON and passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the fields in exactly the same
 * order: id, name, category, jumpDesc, jumpType, topicId, url, banner, style, eight strings and
 * one int. CategoryCreator, exposed as CREATOR, rebuilds instances through the Parcel constructor.
 */
package com.cyvolio.video.home.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.common.modle.BaseBean;

public class CategoryBean extends BaseBean implements Parcelable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("category")
    private String category;
    @JsonProperty("jumpDesc")
    private String jumpDesc;
    @JsonProperty("jumpType")
    private String jumpType;
    @JsonProperty("topicId")
    private String topicId;
    @JsonProperty("url")
    private String url;
    /**
     * The only int field; it is written and read with writeInt and readInt, between url and style.
     */
    @JsonProperty("banner")
    private int banner;
    @JsonProperty("style")
    private String style;

    /**
     * Leaves every field at its default: strings null and banner 0.
     */
    public CategoryBean() {
    }

    /**
     * Reads values in the order writeToParcel writes them; adding, removing or reordering a field
     * on one side only shifts every later value, so for example style would receive the wrong
     * data.
     */
    protected CategoryBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        category = in.readString();
        jumpDesc = in.readString();
        jumpType = in.readString();
        topicId = in.readString();
        url = in.readString();
        banner = in.readInt();
        style = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public
     * static final.
     */
    public static final Creator<CategoryBean> CREATOR = new CategoryCreator();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getJumpDesc() {
        return jumpDesc;
    }

    public void setJumpDesc(String jumpDesc) {
        this.jumpDesc = jumpDesc;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getBanner() {
        return banner;
    }

    public void setBanner(int banner) {
        this.banner = banner;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    @Override
    public String toString() {
        return "CategoryBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", category='" + category + '\'' +
                ", jumpDesc='" + jumpDesc + '\'' +
                ", jumpType='" + jumpType + '\'' +
                ", topicId='" + topicId + '\'' +
                ", url='" + url + '\'' +
                ", banner=" + banner +
                ", style='" + style + '\'' +
                '}';
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; a null string passes through writeString and comes back as null from
     * readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(category);
        dest.writeString(jumpDesc);
        dest.writeString(jumpType);
        dest.writeString(topicId);
        dest.writeString(url);
        dest.writeInt(banner);
        dest.writeString(style);
    }
}
