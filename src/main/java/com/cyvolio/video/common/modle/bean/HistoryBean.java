/*
 * Holds one playback-history record as read from JSON. Each field carries the key it maps to, and
 * plain getters and setters expose it with no checks or derived values. It is the history half of
 * HistoryInfo, and toString prints all eleven fields for logging.
 */
package com.cyvolio.video.common.modle.bean;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.common.modle.BaseBean;

public class HistoryBean extends BaseBean {
	
	@JsonProperty("id")
	private String id;
	
	/**
	 * playTime, playProgress and duration are longs that stay 0 when nothing sets them, and the
	 * class never relates the three to each other.
	 */
	@JsonProperty("playTime")
	private long playTime;
	@JsonProperty("playProgress")
	private long playProgress;
	@JsonProperty("xlId")
	private String xlId;
	@JsonProperty("aid")
	private String aid;
	@JsonProperty("vid")
	private String vid;
	@JsonProperty("nextVid")
	private String nextVid;
	/**
	 * The annotation value is seq, while the field and its getSep and setSep accessors are named
	 * sep.
	 */
	@JsonProperty("seq")
	private String sep;
	@JsonProperty("duration")
	private long duration;
	@JsonProperty("singleTitle")
	private String singleTitle;
	@JsonProperty("source")
	private String source;

	public String getAid() {
		return aid;
	}

	public long getDuration() {
		return duration;
	}

	public String getId() {
		return id;
	}

	public String getNextVid() {
		return nextVid;
	}

	public long getPlayProgress() {
		return playProgress;
	}

	public long getPlayTime() {
		return playTime;
	}

	public String getSep() {
		return sep;
	}

	public String getSingleTitle() {
		return singleTitle;
	}

	public String getSource() {
		return source;
	}

	public String getVid() {
		return vid;
	}

	public String getXlId() {
		return xlId;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNextVid(String nextVid) {
		this.nextVid = nextVid;
	}

	public void setPlayProgress(long playProgress) {
		this.playProgress = playProgress;
	}

	public void setPlayTime(long playTime) {
		this.playTime = playTime;
	}

	public void setSep(String sep) {
		this.sep = sep;
	}

	public void setSingleTitle(String singleTitle) {
		this.singleTitle = singleTitle;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setXlId(String xlId) {
		this.xlId = xlId;
	}

	/**
	 * Text fields are wrapped in single quotes and numbers are not; a null field prints as null
	 * through string concatenation.
	 */
	@Override
	public String toString() {
		return "HistoryBean{" +
				"id='" + id + '\'' +
				", playTime=" + playTime +
				", playProgress=" + playProgress +
				", xlId='" + xlId + '\'' +
				", aid='" + aid + '\'' +
				", vid='" + vid + '\'' +
				", nextVid='" + nextVid + '\'' +
				", sep='" + sep + '\'' +
				", duration=" + duration +
				", singleTitle='" + singleTitle + '\'' +
				", source='" + source + '\'' +
				'}';
	}
}
