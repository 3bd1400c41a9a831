/*
 * One row of the personal-info list. Title and content are public for direct binding, the method
 * name is read through getMethod, and the row type is passed to BaseModelWithAdapterType.
 */
package com.ac.together.model;

import com.ac.together.base.BaseModelWithAdapterType;

/**
 * 个人信息的一行: 标题, 内容(头像行为图片名), 点击时调用的方法名(空则不可点), type 0 为头像行, 1 为普通行。
 */
public class AMineInfo extends BaseModelWithAdapterType {

	public String title;
	public String cont;
	private String method;

	public AMineInfo(String title, String cont, String method, int type) {
		super(type);
		this.title = title;
		this.cont = cont;
		this.method = method;
	}

	public String getMethod() {
		return method;
	}

	/**
	 * isTop is another name for the base class's isHeader test on the row type.
	 */
	public boolean isTop() {
		return isHeader();
	}
}
