/*
 * Order states, each with a numeric string code and a display text; getEnum maps a code back to
 * its state.
 */
package com.ac.together.utils.enums;

/**
 * 订单状态 toString为传给服务器的状态码
 */
public enum OrderStatusEnum {
	waitTake("0", "等待接单"), waitResponse("1", "等待确认"), waitFinish("2", "等待完成"), finish("3", "已完成"), canceled("4", "已取消");

	private final String code;
	private final String desc;

	OrderStatusEnum(String code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public static OrderStatusEnum getEnum(String code) {
		// Linear scan in which an unknown code, or null, returns null, e.g. "4" → canceled and "5"
		// → null.
		for (OrderStatusEnum e : values()) {
			if (e.code.equals(code)) {
				return e;
			}
		}
		return null;
	}

	public String desc() {
		return desc;
	}

	@Override
	public String toString() {
		return code;
	}
}
