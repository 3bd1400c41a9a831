/*
 * Two sexes, each with a code and a form of address; desc follows the same rule as
 * User.acgetNameShow.
 */
package com.ac.together.utils.enums;

/**
 * 性别 女"0" 男"1"
 */
public enum SexEnum {
	female("0", "女士"), male("1", "先生");

	private final String code;
	private final String desc;

	SexEnum(String code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	/**
	 * 性别码的称呼，"0"以外都是先生
	 */
	public static String desc(String code) {
		// E.g. "0" → 女士, while "1", "" and null all give 先生.
		return female.code.equals(code) ? female.desc : male.desc;
	}

	@Override
	public String toString() {
		return code;
	}
}
