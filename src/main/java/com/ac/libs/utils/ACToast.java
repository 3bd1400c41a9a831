/*
 * Shows toasts through one shared instance that keeps the last Toast, so each new toast can cancel
 * the one before. initInstance must run first; until then getInstance returns null. The Builder
 * path sets text or a custom view, duration and canCancel, and that canCancel is stored and also
 * governs later show(String) calls.
 */
package com.ac.libs.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ac.together.R;

/*
 * Toast管理类
 */
public class ACToast {

	/**
	 * Set once by initInstance; later calls with another Context are ignored.
	 */
	public static ACToast instance = null;

	private Context cxt = null;
	private Toast toast = null;
	private int duration = Toast.LENGTH_SHORT;
	private String text = "";
	private View view = null;

	/**
	 * Only show(Builder) changes this, so the last builder's choice decides whether the next toast
	 * cancels the current one.
	 */
	private boolean canCancel = true;

	public ACToast(Context cxt) {
		this.cxt = cxt;
	}

	/**
	 * 程序入口处调用
	 */
	public static void initInstance(Context cxt) {
		if (instance == null) {
			instance = new ACToast(cxt);
		}
	}

	public static ACToast getInstance() {
		return instance;
	}

	/**
	 * The resource text is looked up through ACUtil.getResStr inside the Builder.
	 */
	public void show(int textID) {
		show(new Builder().text(textID));
	}

	/**
	 * 显示
	 * 
	 * @param str
	 */
	public void show(String str) {
		text = str;
		show();
	}

	public void showBusinessErr() {
		show(new Builder().text(R.string.toast_err_business));
	}

	/**
	 * A custom view wins over text; with neither, nothing is shown and the old toast stays
	 * cancelled.
	 */
	public void show() {
		// canCancel为false时不取消上一个toast
		if (toast != null && canCancel) {
			toast.cancel();
		}

		if (ACUtil.isNotNull(view)) {
			// 直接显示view
			toast = new Toast(cxt);
			toast.setView(view);
			toast.setDuration(duration);
		} else if (ACUtil.isNotEmpty(text)) {
			toast = Toast.makeText(cxt, text, duration);
		} else {
			// 没有内容可显示
			return;
		}

		toast.show();
	}

	public void show(Builder builder) {
		if (toast != null && canCancel) {
			toast.cancel();
		}
		// The cancel check above uses the previous setting before this builder's value is stored.
		canCancel = builder.canCancel;

		if (builder.view != null) {
			// 直接显示view
			toast = new Toast(cxt);
			toast.setView(builder.view);
			toast.setDuration(builder.duration);
		} else if (!TextUtils.isEmpty(builder.text)) {
			toast = Toast.makeText(cxt, builder.text, builder.duration);
		} else {
			// 没有内容可显示
			return;
		}

		toast.show();
	}


	public static class Builder {
		private int duration = Toast.LENGTH_SHORT;
		private View view = null;
		private CharSequence text = "";
		private boolean canCancel = true;

		public Builder view(View view) {
			this.view = view;
			return this;
		}

		public Builder duration(int duration) {
			this.duration = duration;
			return this;
		}

		public Builder text(CharSequence text) {
			this.text = text;
			return this;
		}

		public Builder text(int textID) {
			this.text = ACUtil.getResStr(textID);
			return this;
		}

		public Builder canCancel(boolean canCancel) {
			this.canCancel = canCancel;
			return this;
		}
	}
}
