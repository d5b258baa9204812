/*
 * Describes one video in the catalog as read from JSON, with the key for each field given in its
 * annotation. Two unannotated fields, cardBean and position, are filled only through their setters
 * here. Identity is the xlid alone, through equals and hashCode. getFixTotolNum derives an episode
 * count from totalNum and newUpdate, and getSidStr and getSourceStr flatten videoSourceInfos into
 * slash-joined strings; HistoryInfo pairs this bean with a HistoryBean.
 */
package com.cyvolio.video.common.modle.bean;

import com.michael.corelib.internet.core.json.JsonProperty;
import com.cyvolio.video.common.modle.BaseBean;
import com.cyvolio.video.common.modle.VideoSourceInfo;
import com.cyvolio.video.home.modle.bean.CardBean;

import java.util.List;

public class VideoInfoBean extends BaseBean {
	/**
	 * 资源id
	 */
	@JsonProperty("xlId")
	private String xlid;
	/**
	 * 资源分类(电影 电视剧 综艺 动漫 微片)
	 */
	@JsonProperty("category")
	private String category;
	/**
	 * 清晰度（SD：标清；HD：超清；TD：蓝光）
	 */
	@JsonProperty("definition")
	private String definition;
	
	/**
	 * 导演列表
	 */
	@JsonProperty("director")
	private String director;
	/**
	 * 视频时长
	 */
	@JsonProperty("duration")
	private long duration;
	/**
	 * 上映时间
	 */
	@JsonProperty("resourceTime")
	private long resourceTime;
	
	/**
	 * showTime is kept as text while resourceTime is a long; the class does not convert between
	 * them.
	 */
	@JsonProperty("showTime")
	private String showTime;
	
	/**
	 * 视频总集数
	 */
	@JsonProperty("totalNum")
	private int totalNum;
	/**
	 * 英文名称
	 */
	@JsonProperty("enlishName")
	private String enlishName;
	/**
	 * 横版海报地址
	 */
	@JsonProperty("horizontalPoster")
	private String horizontalPoster;
	
	/**
	 * 影片描述
	 */
	@JsonProperty("introduction")
	private String introduction;
	
	/**
	 * 更新集数
	 */
	@JsonProperty("newUpdate")
	private String newUpdate;
	
	/**
	 * 别名
	 */
	@JsonProperty("otherName")
	private String otherName;
	/**
	 * 播放链接地址
	 */
	@JsonProperty("playLink")
	private String playLink;
	/**
	 * 播放次数
	 */
	@JsonProperty("playNum")
	private String playNum;
	
	/**
	 * 竖版海报地址
	 */
	@JsonProperty("poster")
	private String poster;
	
	/**
	 * 地区
	 */
	@JsonProperty("region")
	private String region;
	/**
	 * 评分( x.x)
	 */
	@JsonProperty("score")
	private String score;
	/**
	 * sdk播放源
	 */
	@JsonProperty("sdkPlayLink")
	private String sdkPlayLink;
	/**
	 * 播放源
	 */
	@JsonProperty("source")
	private String source;
	
	/**
	 * 主演列表
	 */
	@JsonProperty("starring")
	private String starring;
	/**
	 * 视频标签
	 */
	@JsonProperty("tags")
	private String tags;
	
	/**
	 * 语言
	 */
	@JsonProperty("videoLanguage")
	private String videoLanguage;

	/**
	 * 视频类(付费等)
	 */
	@JsonProperty("videoType")
	private String videoType;
	
	/**
	 * 如：高清版  
	 */
	@JsonProperty("videoVersion")
	private String videoVersion;
	/**
	 * 视频名字
	 */
	@JsonProperty("workName")
	private String workName;
	/**
	 * 视频状态(0：立即观看，1：即将上映，2：尽情期待 3，已完结，4已上映)
	 */
	@JsonProperty("workState")
	private int workState;
	
	/**
	 * rowKey is carried as given and plays no part in equals or hashCode.
	 */
	@JsonProperty("rowKey")
	private String rowKey;
	
	/**
	 * 影片描述
	 */
	@JsonProperty("summary")
	private String summary;
	
	/**
	 * 广告图
	 */
	@JsonProperty("adPoster")
	private String adPoster;
	
	
	/**
	 * 资源集数列表
	 */
	@JsonProperty("videoSourceInfos")
	private List<VideoSourceInfo> videoSourceInfos;

	/**
	 * cardBean has no JSON key, so only setCardBean fills it, and toString leaves it out.
	 */
	private CardBean cardBean;

	/**
	 * position has no JSON key, starts at 0, is filled only by setPosition, and is left out of
	 * toString and equality.
	 */
	private int position;


	/**
	 * Equality is by xlid alone. Other types are unequal, a null xlid matches only a null xlid,
	 * and hashCode follows xlid so hash sets and maps merge equal beans.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Uses instanceof, so an instance of a subclass with the same xlid also compares equal.
		if (!(o instanceof VideoInfoBean)) {
			return false;
		}
		VideoInfoBean videoInfoBean = (VideoInfoBean) o;
		// Example: two beans with xlid v1 but different workName or score compare equal, and a
		// HashSet keeps only the first one added.
		return xlid == null ? videoInfoBean.xlid == null : xlid.equals(videoInfoBean.xlid);

	}

	@Override
	public int hashCode() {
		// A null xlid hashes to 0, in step with equals treating two null xlid values as equal.
		return xlid == null ? 0 : xlid.hashCode();
	}


	public String getAdPoster() {
		return adPoster ;
	}
	
	public CardBean getCardBean() {
		return cardBean;
	}
	public String getCategory() {
		return this.category;
	}
	public String getDefinition() {
		return this.definition;
	}
	public String getDirector() {
		return this.director;
	}
	public long getDuration() {
		return this.duration;
	}
	public String getEnlishName() {
		return this.enlishName;
	}
    
	/**
	 * Returns the larger of totalNum and newUpdate parsed as an int: totalNum 30 with newUpdate
	 * "32" gives 32, and totalNum 30 with "28" gives 30.
	 */
	public int getFixTotolNum() {
		int newUpdateNum = 0;
		try {
			// A null newUpdate skips parsing and counts as 0.
			if (newUpdate != null) {
				// Text that is not a plain integer, such as "abc" or " 32" with a leading space,
				// throws NumberFormatException; the catch below leaves newUpdateNum at 0, so
				// totalNum wins.
				newUpdateNum = Integer.valueOf(newUpdate);
			}
		} catch (Exception e) {

		}
		// When totalNum is not above the parsed value, the parsed value is returned. A negative
		// totalNum with no usable newUpdate therefore yields 0, and a tie returns newUpdateNum,
		// which then equals totalNum.
		int totalNumTemp = totalNum;
		if (totalNumTemp > newUpdateNum) {
			return totalNumTemp;
		}
		return newUpdateNum;
	}
	
	public String getHorizontalPoster() {
		return this.horizontalPoster;
	}
	public String getIntroduction() {
		return introduction;
	}
	public String getNewUpdate() {
		return this.newUpdate;
	}
	public String getOtherName() {
		return this.otherName;
	}
	public String getPlayLink() {
		return this.playLink;
	}
	public String getPlayNum() {
		return this.playNum;
	}
	public int getPosition() {
		return position;
	}
	public String getPoster() {
		return this.poster;
	}
	public String getRegion() {
		return this.region;
	}
	public long getResourceTime() {
		return this.resourceTime;
	}
	
	
	public String getRowKey() {
		return rowKey;
	}
	
	public String getScore() {
		return this.score;
	}
	public String getSdkPlayLink() {
		return this.sdkPlayLink;
	}
	public String getShowTime() {
		return this.showTime;
	}
	/**
	 * Joins the aid of each entry in videoSourceInfos with a slash and drops the last slash, so
	 * aids a1 and a2 give a1/a2; a null or empty list returns an empty string.
	 */
	public String getSidStr() {
		StringBuilder sidSB = new StringBuilder();
		if (videoSourceInfos != null && videoSourceInfos.size() > 0) {
			for (VideoSourceInfo info : videoSourceInfos) {
				sidSB.append(info.getAid());
				sidSB.append("/");
			}
			// The list was non-empty, so at least one slash was appended and deleteCharAt has a
			// character to remove.
			sidSB.deleteCharAt(sidSB.length() - 1);
		}
		return sidSB.toString();
	}
	public String getSource() {
		return this.source;
	}
	/**
	 * Same join as getSidStr over each entry's getSource, for example s1/s2, or an empty string
	 * when there is no list.
	 */
	public String getSourceStr() {
		StringBuilder sourceSB = new StringBuilder();
		if (videoSourceInfos != null && videoSourceInfos.size() > 0) {
			for (VideoSourceInfo info : videoSourceInfos) {
				sourceSB.append(info.getSource());
				sourceSB.append("/");
			}
			// Drops only the trailing slash left by the last entry.
			sourceSB.deleteCharAt(sourceSB.length() - 1);
		}
		return sourceSB.toString();
	}
	public String getStarring() {
		return this.starring;
	}
	
	public String getSummary() {
		return summary;
	}
	
	public String getTags() {
		return this.tags;
	}
	public int getTotalNum() {
		return this.totalNum;
	}
	public String getVideoLanguage() {
		return this.videoLanguage;
	}
	
	/**
	 * Returns the stored list itself, so edits to it change what getSidStr and getSourceStr build.
	 */
	public List<VideoSourceInfo> getVideoSourceInfos() {
		return this.videoSourceInfos;
	}
	
	public String getVideoType() {
		return this.videoType;
	}
	
	
	public String getVideoVersion() {
		return this.videoVersion;
	}
	public String getWorkName() {
		return this.workName;
	}
	public int getWorkState() {
		return this.workState;
	}
	
	public String getXlid() {
		return this.xlid;
	}
	public void setAdPoster(String adPoster) {
		this.adPoster = adPoster;
	}

	public void setCardBean(CardBean cardBean) {
		this.cardBean = cardBean;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	public void setDirector(String director) {
		this.director = director;
	}
	public void setDuration(long duration) {
		this.duration = duration;
	}
	public void setEnlishName(String enlishName) {
		this.enlishName = enlishName;
	}
	
	public void setHorizontalPoster(String horizontalPoster) {
		this.horizontalPoster = horizontalPoster;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public void setNewUpdate(String newUpdate) {
		this.newUpdate = newUpdate;
	}
	public void setOtherName(String otherName) {
		this.otherName = otherName;
	}
	
	public void setPlayLink(String playLink) {
		this.playLink = playLink;
	}
	public void setPlayNum(String playNum) {
		this.playNum = playNum;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public void setPoster(String poster) {
		this.poster = poster;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public void setResourceTime(long resourceTime) {
		this.resourceTime = resourceTime;
	}
	public void setRowKey(String rowKey) {
		this.rowKey = rowKey;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setSdkPlayLink(String sdkPlayLink) {
		this.sdkPlayLink = sdkPlayLink;
	}
	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setStarring(String starring) {
		this.starring = starring;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
	
	public void setVideoLanguage(String videoLanguage) {
		this.videoLanguage = videoLanguage;
	}
	
	/**
	 * Stores the list by reference; passing null makes the two join methods return an empty
	 * string.
	 */
	public void setVideoSourceInfos(List<VideoSourceInfo> videoSourceInfos) {
		this.videoSourceInfos = videoSourceInfos;
	}
	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}
	public void setVideoVersion(String videoVersion) {
		this.videoVersion = videoVersion;
	}
	public void setWorkName(String workName) {
		this.workName = workName;
	}
	
	public void setWorkState(int workState) {
		this.workState = workState;
	}
	
	/**
	 * Changing xlid after the bean sits in a HashSet or serves as a HashMap key changes its hash,
	 * so later lookups there may miss it.
	 */
	public void setXlid(String xlid) {
		this.xlid = xlid;
	}
	@Override
	public String toString() {
		// Prints the JSON-mapped fields only. showTime appears without quotes, unlike the other
		// text fields, and null fields print as null.
		return "VideoInfoBean{" +
				"xlid='" + xlid + '\'' +
				", category='" + category + '\'' +
				", definition='" + definition + '\'' +
				", director='" + director + '\'' +
				", duration=" + duration +
				", resourceTime=" + resourceTime +
				", showTime=" + showTime +
				", totalNum=" + totalNum +
				", enlishName='" + enlishName + '\'' +
				", horizontalPoster='" + horizontalPoster + '\'' +
				", introduction='" + introduction + '\'' +
				", newUpdate='" + newUpdate + '\'' +
				", otherName='" + otherName + '\'' +
				", playLink='" + playLink + '\'' +
				", playNum='" + playNum + '\'' +
				", poster='" + poster + '\'' +
				", region='" + region + '\'' +
				", score='" + score + '\'' +
				", sdkPlayLink='" + sdkPlayLink + '\'' +
				", source='" + source + '\'' +
				", starring='" + starring + '\'' +
				", tags='" + tags + '\'' +
				", videoLanguage='" + videoLanguage + '\'' +
				", videoType='" + videoType + '\'' +
				", videoVersion='" + videoVersion + '\'' +
				", workName='" + workName + '\'' +
				", workState=" + workState +
				", rowKey='" + rowKey + '\'' +
				", summary='" + summary + '\'' +
				", adPoster='" + adPoster + '\'' +
				", videoSourceInfos=" + videoSourceInfos +
				'}';
	}
}
