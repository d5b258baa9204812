/*
 * Holds one home banner entry. Fields marked with JsonProperty are filled from the server JSON
 * under the same names; position and adData carry no annotation and are set only through their
 * setters, adData attaching an ad to the banner.
 */
package com.cyvolio.video.home.modle.bean;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.ad2.AdData;
import com.cyvolio.video.common.modle.BaseBean;

public class BannerBean extends BaseBean {


    @JsonProperty("desc")
    private String desc;
    /**
     * An int here, while CategoryBean keeps its jumpType as a String.
     */
    @JsonProperty("jumpType")
    private int jumpType;
    @JsonProperty("jumpUrl")
    private String jumpUrl;
    @JsonProperty("poster")
    private String poster;
    @JsonProperty("title")
    private String title;
    @JsonProperty("ext")
    private OpExtBean ext;//运营配置
    /**
     * Not mapped from JSON and left out of toString.
     */
    private int position;

    public AdData getAdData() {
        return adData;
    }

    public void setAdData(AdData adData) {
        this.adData = adData;
    }

    /**
     * Has no JsonProperty mapping, unlike the fields above, but is printed by toString.
     */
    private AdData adData;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public OpExtBean getExt() {
        return ext;
    }

    public void setExt(OpExtBean ext) {
        this.ext = ext;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Prints every field except position.
     */
    @Override
    public String toString() {
        return "BannerBean{" +
                "desc='" + desc + '\'' +
                ", jumpType=" + jumpType +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", poster='" + poster + '\'' +
                ", title='" + title + '\'' +
                ", adData='" + adData + '\'' +
                ", ext=" + ext + 
                '}';
    }
}
