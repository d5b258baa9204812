/*
 * Bean for one source of a video. aid and source are filled from JSON by their JsonProperty names,
 * while xlId is set locally, as insertLocalHistory does, to tie the source to a history row.
 */
package com.cyvolio.video.common.modle;

import com.michael.corelib.internet.core.json.JsonProperty;

public class VideoSourceInfo extends BaseBean{

    private String xlId;

    @JsonProperty("aid")
    private String aid;

    @JsonProperty("source")
    private String source;

    private Long _id;


    public VideoSourceInfo(){}

    public VideoSourceInfo(Long _id, String xlId, String aid, String source) {
        this._id = _id;
        this.xlId = xlId;
        this.aid = aid;
        this.source = source;
    }

    public String getAid() {
        return aid;
    }

    public String getSource() {
        return source;
    }

    public String getXlId() {
        return xlId;
    }

    public Long get_id() {
        return _id;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setXlId(String xlId) {
        this.xlId = xlId;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Prints only aid and source, so two entries that differ only in xlId or _id print the same.
     */
    @Override
    public String toString() {
        return "VideoSourceInfo{" +
                "aid='" + aid + '\'' +
                ", source='" + source + '\'' +
                '}';
    }
}
