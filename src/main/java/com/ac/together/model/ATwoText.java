/*
 * Plain title-and-content pair for a list row; the constructor overwrites the "" defaults with
 * whatever is passed, null included.
 */
package com.ac.together.model;

/**
 * 列表行: 标题和内容
 */
public class ATwoText {
	/** 标题 */
	public String title = "";
	/** 内容 */
	public String cont = "";

	public ATwoText(String title, String cont) {
		this.title = title;
		this.cont = cont;
	}

	public String getCont() {
		return cont;
	}

	public void setCont(String cont) {
		this.cont = cont;
	}
}
