/*
 * Travel purposes, coded on the wire by their ordinal.
 */
package com.ac.together.utils.enums;

import com.ac.libs.utils.ACUtil;
import com.ac.together.R;

/**
 * 出行类型 toString为序号，描述为R.array.travel_type的同序号项
 */
public enum TravelTypeEnum {
	business, travel, visit, other;

	public static String getDesc(String code) {
		// R.array.travel_type must list at least four entries, in the same order as the enum.
		String[] descs = ACUtil.getResArr(R.array.travel_type);
		for (TravelTypeEnum e : values()) {
			// E.g. "2" matches visit and returns descs[2]; a code that matches nothing returns "".
			if (e.toString().equals(code)) {
				return descs[e.ordinal()];
			}
		}
		return "";
	}

	@Override
	public String toString() {
		return String.valueOf(ordinal());
	}
}
