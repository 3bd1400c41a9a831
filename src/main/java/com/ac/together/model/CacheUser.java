/*
 * Holds one account's saved login data and preference flags as a plain object, with public fields
 * plus a getter and setter for each. Every notification and home-view flag starts as true, the
 * remember-password flag starts as false, and every string starts empty. The nested attr class
 * holds string keys whose values equal the names of nine of these fields.
 */
package com.ac.together.model;

public class CacheUser {
	/** 账号 */
	public String acc = "";
	/** 密码 */
	public String pwd = "";
	/** 是否有保存密码 */
	public boolean isRemPwd = false;

	/**
	 * 订单提醒语音
	 */
	public boolean hasVoice = true;
	/**
	 * 系统通知
	 */
	public boolean noticeSysNotice = true;
	/**
	 * 发帖评论
	 */
	public boolean noticeStatusComment = true;
	/**
	 * 帖子回复
	 */
	public boolean noticePostsReply = true;
	/**
	 * 官方私密信息
	 */
	public boolean noticePrivacyInfo = true;
	/**
	 * 新的粉丝
	 */
	public boolean noticeNewFans = true;

	/**
	 * 看TA的人
	 */
	public boolean lookHomeEveryOne = true;
	/**
	 * 关注的人
	 */
	public boolean lookHomeMyFriend = true;
	/**
	 * 我的粉丝
	 */
	public boolean lookHomeMyFans = true;

	/**
	 * 热词
	 */
	public String hotwords = "";
	/**
	 * 搜索历史
	 */
	public String hiswords = "";

	public String getAcc() {
		return acc;
	}

	public void setAcc(String acc) {
		this.acc = acc;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	/**
	 * The getter shares its name with the public field isRemPwd. Java keeps methods and fields in
	 * separate namespaces, so obj.isRemPwd and obj.isRemPwd() both read the same value.
	 */
	public boolean isRemPwd() {
		return isRemPwd;
	}

	/**
	 * Unlike the getter, the setter drops the "is" prefix from the field name.
	 */
	public void setRemPwd(boolean isRemPwd) {
		this.isRemPwd = isRemPwd;
	}

	public boolean isHasVoice() {
		return hasVoice;
	}

	public void setHasVoice(boolean hasVoice) {
		this.hasVoice = hasVoice;
	}

	public boolean isNoticeSysNotice() {
		return noticeSysNotice;
	}

	public void setNoticeSysNotice(boolean noticeSysNotice) {
		this.noticeSysNotice = noticeSysNotice;
	}

	public boolean isNoticeStatusComment() {
		return noticeStatusComment;
	}

	public void setNoticeStatusComment(boolean noticeStatusComment) {
		this.noticeStatusComment = noticeStatusComment;
	}

	public boolean isNoticePostsReply() {
		return noticePostsReply;
	}

	public void setNoticePostsReply(boolean noticePostsReply) {
		this.noticePostsReply = noticePostsReply;
	}

	public boolean isNoticePrivacyInfo() {
		return noticePrivacyInfo;
	}

	public void setNoticePrivacyInfo(boolean noticePrivacyInfo) {
		this.noticePrivacyInfo = noticePrivacyInfo;
	}

	public boolean isNoticeNewFans() {
		return noticeNewFans;
	}

	public void setNoticeNewFans(boolean noticeNewFans) {
		this.noticeNewFans = noticeNewFans;
	}

	public boolean isLookHomeEveryOne() {
		return lookHomeEveryOne;
	}

	public void setLookHomeEveryOne(boolean lookHomeEveryOne) {
		this.lookHomeEveryOne = lookHomeEveryOne;
	}

	public boolean isLookHomeMyFriend() {
		return lookHomeMyFriend;
	}

	public void setLookHomeMyFriend(boolean lookHomeMyFriend) {
		this.lookHomeMyFriend = lookHomeMyFriend;
	}

	public boolean isLookHomeMyFans() {
		return lookHomeMyFans;
	}

	public void setLookHomeMyFans(boolean lookHomeMyFans) {
		this.lookHomeMyFans = lookHomeMyFans;
	}

	public String getHotwords() {
		return hotwords;
	}

	public void setHotwords(String hotwords) {
		this.hotwords = hotwords;
	}

	public String getHiswords() {
		return hiswords;
	}

	public void setHiswords(String hiswords) {
		this.hiswords = hiswords;
	}

	/**
	 * Keys whose values match the field names exactly, e.g. IS_REM_PWD is "isRemPwd", so renaming
	 * one of those fields means updating its key too. The three lookHome flags and the two word
	 * strings have no key here.
	 */
	public static class attr {
		public static final String ACC = "acc";
		public static final String PWD = "pwd";
		public static final String IS_REM_PWD = "isRemPwd";

		public static final String HAS_VOICE = "hasVoice";
		public static final String NOTICE_SYS_NOTICE = "noticeSysNotice";
		public static final String NOTICE_STATUS_COMMENT = "noticeStatusComment";
		public static final String NOTICE_POSTS_REPLY = "noticePostsReply";
		public static final String NOTICE_PRIVACY_INFO = "noticePrivacyInfo";
		public static final String NOTICE_NEW_FANS = "noticeNewFans";
	}

}
