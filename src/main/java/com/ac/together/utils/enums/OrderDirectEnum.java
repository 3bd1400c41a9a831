/*
 * Travel directions whose constant names are the strings the helpers compare against.
 */
package com.ac.together.utils.enums;

import com.ac.libs.utils.ACUtil;

/**
 * 拼车方向
 */
public enum OrderDirectEnum {
	/** 去机场 */
	goAir,
	/** 从机场出发 */
	leaveAir,
	/** 去火车站 */
	goTrain,
	/** 从火车站出发 */
	leaveTrain;

	/**
	 * 是否去机场或从机场出发
	 */
	public static boolean isDirectFlight(String direction) {
		// Matches the constant names, e.g. "leaveAir" is a flight direction and "goTrain" is not.
		return ACUtil.isEquals(direction, goAir.toString()) || ACUtil.isEquals(direction, leaveAir.toString());
	}

	/**
	 * 是否去机场或火车站
	 */
	public static boolean isDirectGo(String direction) {
		// "goAir" and "goTrain" count as going; the two leave directions do not.
		return ACUtil.isEquals(direction, goAir.toString()) || ACUtil.isEquals(direction, goTrain.toString());
	}
}
