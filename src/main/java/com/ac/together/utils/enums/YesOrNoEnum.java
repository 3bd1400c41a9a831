/*
 * Binary flag whose toString gives the "0" or "1" code.
 */
package com.ac.together.utils.enums;

/**
 * 是否 toString为"1"或"0"
 */
public enum YesOrNoEnum {
	no("0"), yes("1");

	private final String code;

	YesOrNoEnum(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return code;
	}
}
