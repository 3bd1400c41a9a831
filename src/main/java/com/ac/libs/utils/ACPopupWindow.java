/*
 * PopupWindow subclass that adds nothing beyond calling the no-argument superclass constructor.
 */
package com.ac.libs.utils;

import android.widget.PopupWindow;

/**
 * 弹出窗口
 */
public class ACPopupWindow extends PopupWindow {

	public ACPopupWindow() {
		super();
	}
}
