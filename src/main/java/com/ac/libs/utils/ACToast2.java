/*
 * Shows toasts from throwaway instances: getInstance returns a new object whose public fields hold
 * text, view, duration and canCancel, while the Context and the last Toast are static and shared.
 * initInstance must set the Context before show, and each show cancels the shared previous toast
 * unless canCancel is false.
 */
package com.ac.libs.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ac.together.R;

public class ACToast2 {

	private static Context cxt = null;

	/**
	 * Shared by all instances, so one instance's show can cancel a toast started by another.
	 */
	private static Toast toast = null;
	public int duration = Toast.LENGTH_SHORT;
	public String text = "";
	public View view = null;

	public boolean canCancel = true;

	/**
	 * 程序入口处调用
	 */
	public static void initInstance(Context context) {
		cxt = context;
	}

	public static ACToast2 getInstance() {
		return new ACToast2();
	}

	public ACToast2 ini(int textID) {
		this.text = ACUtil.getResStr(textID);
		return this;
	}

	public ACToast2 ini(String str) {
		this.text = str;
		return this;
	}

	public void showBusinessErr() {
		this.text = ACUtil.getResStr(R.string.toast_err_business);
		show();
	}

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

}
