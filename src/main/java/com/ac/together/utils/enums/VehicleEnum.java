/*
 * Vehicle types, each bound to a radio-button ID. The two lookups convert between that ID and the
 * ordinal string, and both fall back to taxi.
 */
package com.ac.together.utils.enums;

import com.ac.together.R;

/**
 * 车型 存储为序号，对应发布页的单选按钮
 */
public enum VehicleEnum {
	taxi(R.id.vehicle_taxi), special(R.id.vehicle_special), rent(R.id.vehicle_rent), privacy(R.id.vehicle_privacy);

	private final int resID;

	VehicleEnum(int resID) {
		this.resID = resID;
	}

	public static String getOrdinalFromResId(int resID) {
		for (VehicleEnum e : values()) {
			if (e.resID == resID) {
				return String.valueOf(e.ordinal());
			}
		}
		// An ID that matches nothing gives "0".
		return String.valueOf(taxi.ordinal());
	}

	public static int getResID(String ordinal) {
		for (VehicleEnum e : values()) {
			if (String.valueOf(e.ordinal()).equals(ordinal)) {
				return e.resID;
			}
		}
		// E.g. "3" → privacy's button ID, and "9" → taxi's.
		return taxi.resID;
	}
}
