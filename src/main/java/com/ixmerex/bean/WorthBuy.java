/*
 * Stores one topic entry's nine String properties privately, each read and written only through
 * its matching getter and setter.
 */
package com.ixmerex.bean;

public class WorthBuy {
	/**
	 * There is no constructor beyond the default, so every field is null until its setter runs.
	 */
	private String backCover;
	private String bannerUrl;
	private String bannerUrlForPad;
	public String getBackCover() {
		return backCover;
	}
	public void setBackCover(String backCover) {
		this.backCover = backCover;
	}
	public String getBannerUrl() {
		return bannerUrl;
	}
	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}
	public String getBannerUrlForPad() {
		return bannerUrlForPad;
	}
	public void setBannerUrlForPad(String bannerUrlForPad) {
		this.bannerUrlForPad = bannerUrlForPad;
	}
	public String getCoverForPadUrl() {
		return coverForPadUrl;
	}
	public void setCoverForPadUrl(String coverForPadUrl) {
		this.coverForPadUrl = coverForPadUrl;
	}
	public String getIntroForPad() {
		return introForPad;
	}
	public void setIntroForPad(String introForPad) {
		this.introForPad = introForPad;
	}
	public String getTextBg() {
		return textBg;
	}
	public void setTextBg(String textBg) {
		this.textBg = textBg;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTopicContentId() {
		return topicContentId;
	}
	public void setTopicContentId(String topicContentId) {
		this.topicContentId = topicContentId;
	}
	/**
	 * The update time is kept as raw text; any date comparison needs the caller to parse it.
	 */
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	/**
	 * These six fields are declared after the accessors that use them; Java allows this, so moving
	 * them changes nothing.
	 */
	private String coverForPadUrl;
	private String introForPad;
	private String textBg;
	private String title;
	private String topicContentId;
	private String updateTime;
}
