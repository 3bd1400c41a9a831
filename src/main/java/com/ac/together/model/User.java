/*
 * Account data that is kept in ACPref after login and, because the class extends ACEncBase, is
 * also posted as the registration body. Every field starts as "", so a fresh User stands for a
 * logged-out state: acc is empty and acisNormalLogin is false. The display helpers turn the raw
 * sex and birth codes into Chinese forms of address and decade labels.
 */
package com.ac.together.model;

import com.ac.libs.http.ACEncBase;
import com.ac.libs.utils.ACUtil;
import com.ac.together.utils.Const;

/**
 * 用户 登录后保存在ACPref，也作为注册请求发送
 */
public class User extends ACEncBase {
	/** 账号 */
	private String acc = "";
	/** 密码 */
	private String pwd = "";
	/** 手机号 */
	private String mobile = "";
	/** 邮箱 */
	private String email = "";
	/** 姓 */
	private String lastName = "";
	/** 性别 女0 男1 */
	private String sex = "";
	/** 年龄段 如85 */
	private String birth = "";
	/** 头像图片名 */
	private String pic = "";
	/** 设备号 */
	private String udid = "";
	private String baiduUserId = "";
	private String baiduChannelId = "";

	/**
	 * 是否游客帐号
	 */
	public boolean acisVisitor() {
		// A visitor session is recognised only when acc equals Const.VISITOR_ACC.
		return ACUtil.isEquals(acc, Const.VISITOR_ACC);
	}

	/**
	 * 是否正式帐号登录
	 */
	public boolean acisNormalLogin() {
		// Both an empty acc (logged out) and the visitor account give false.
		return ACUtil.isNotEmpty(acc) && !acisVisitor();
	}

	/**
	 * 是否已有百度推送数据
	 */
	public boolean acisExistsBaiduData() {
		// Push registration counts as present only when both IDs are non-empty.
		return ACUtil.isNotEmpty(baiduUserId) && ACUtil.isNotEmpty(baiduChannelId);
	}

	public String acgetNameShow() {
		// Only "0" maps to 女士; "1", "" and any other value give 先生, e.g. lastName 王 with sex "1" →
		// "王先生".
		String sexDesc = "0".equals(sex) ? "女士" : "先生";
		return getLastName() + sexDesc;
	}

	public String acgetBirthDesc() {
		// Appends 后 to the stored decade, e.g. "85" → "85后".
		return getBirth() + "后";
	}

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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getUdid() {
		return udid;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	public String getBaiduUserId() {
		return baiduUserId;
	}

	public void setBaiduUserId(String baiduUserId) {
		this.baiduUserId = baiduUserId;
	}

	public String getBaiduChannelId() {
		return baiduChannelId;
	}

	public void setBaiduChannelId(String baiduChannelId) {
		this.baiduChannelId = baiduChannelId;
	}
}
