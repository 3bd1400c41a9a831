package com.ac.together.model;

import com.ac.together.base.BaseModelWithAdapterType;

/**
 * “我的”列表的一行, type 见 BaseModelWithAdapterType: header 间隔, person 头像和名字, normal 条目, btn 注销按钮。
 * person 行: title 为头像图片名, cont 为显示的名字; 其他行: title 为条目文字。
 */
public class MAMine extends BaseModelWithAdapterType {

	public String title = "";
	public String cont = "";

	public MAMine(int type) {
		super(type);
	}

	public MAMine(int type, String title, String cont) {
		super(type);
		this.title = title;
		this.cont = cont;
	}
}
